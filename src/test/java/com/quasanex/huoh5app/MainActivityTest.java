/*
 * Robolectric tests that launch MainActivity against the shared local GameServer and check the URL
 * the WebView loads, the failure toasts, back-key handling, forwarding of lifecycle calls to the
 * WebView, and third-party sign-in through the JS bridge. Each launch writes a throwaway zip as
 * the installed package, with or without the channel entry, and Start.launch waits until a URL
 * loads or a toast appears. The server is started once for the class and stopped at the end.
 */
package com.quasanex.huoh5app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import gameserver.GameServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * GameServer echoes the request's host and query after /game.html, so the host and
     * login_type=1 here are exactly what MainActivity requested.
     */
    private static final String HOME = "http://h5m.sampleco.example/game.html?login_type=1";
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = GameServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    /**
     * With a channel, the zip holds ChannelUtil.AGENT_FILE containing that text. With null, it
     * holds only classes.dex, so no channel entry exists, and the text written is "null".
     */
    private static MainActivity launch(String channel) throws Exception {
        File apk = File.createTempFile("app", ".apk");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk));
        out.putNextEntry(new ZipEntry(channel == null ? "classes.dex" : ChannelUtil.AGENT_FILE));
        out.write(String.valueOf(channel).getBytes("utf-8"));
        out.close();
        return Start.launch(apk.getPath(), server.getAddress().getPort()).get();
    }

    @Test
    public void loadsHomePageWithChannelIfAny() throws Exception {
        // A JSON channel with agent_id "7" ends with &agent_id=7 on the URL, while no channel
        // leaves the home URL unchanged.
        assertEquals(HOME + "&agent_id=7", Start.loadedUrl(launch("{\"agent_id\":\"7\"}")));
        assertEquals(HOME, Start.loadedUrl(launch(null)));
    }

    @Test
    public void errorPaths() throws Exception {
        // Channel text that is not JSON is handled like no channel, so the plain home URL loads.
        assertEquals(HOME, Start.loadedUrl(launch("agent_id=7")));
        // A running server with no contexts answers every path with 404. The Request stub returns
        // that code without an exception, so the success callback sees a 404 and the
        // request-failed toast appears.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.start();
        Start.launch(null, empty.getAddress().getPort());
        empty.stop(0);
        assertEquals("请求服务器失败", ShadowToast.getTextOfLatestToast());
        // Without this reset, the next Start.launch would stop waiting at once on the old toast,
        // and the assertion would read the stale text.
        ShadowToast.reset();
        // The port is now closed, so the connection throws, the failure callback runs, and a
        // different toast appears.
        Start.launch(null, empty.getAddress().getPort());
        assertEquals("服务器忙", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backGoesBackInWebViewThenFinishes() throws Exception {
        MainActivity activity = launch(null);
        ShadowWebView webView = shadowOf(Start.webView(activity));
        // Shadow flags stand in for history: when canGoBack is true, back goes back exactly once
        // and the activity stays open.
        webView.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, webView.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        webView.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesWebView() throws Exception {
        // Built with Start.launch instead of launch() so the test keeps the controller and can
        // drive pause, resume and destroy.
        ActivityController<MainActivity> controller = Start.launch(null, server.getAddress().getPort());
        ShadowWebView webView = shadowOf(Start.webView(controller.get()));
        controller.pause().resume().destroy();
        assertTrue(webView.wasOnPauseCalled());
        assertTrue(webView.wasOnResumeCalled());
        assertTrue(webView.wasDestroyCalled());
        // A second activity is destroyed right after create. The sleep and idle then run any
        // callback posted after destroy, and the test passes only if that callback does not throw.
        Robolectric.buildActivity(MainActivity.class).create().destroy();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageSignsInThroughQQ() throws Exception {
        WebView webView = Start.webView(launch(null));
        // The bridge is taken from the interfaces registered under the name the page uses, then
        // called the way the page's script would call it.
        H5JsInterface bridge = (H5JsInterface) shadowOf(webView).getJavascriptInterface("android");
        bridge.loginByThird(2, "1001", "qqkey", "");
        shadowOf(Looper.getMainLooper()).idle();
        // The expected user id is the platform name, an underscore and the AppId (QQ_1001). The
        // token is checked only as word characters.
        assertTrue(shadowOf(webView).getLastLoadedUrl().matches("javascript:app_login_callback\\(2,'QQ_1001','\\w+'\\)"));
    }

    @Test
    public void loginToastsWithoutWechatOrKeys() throws Exception {
        H5JsInterface bridge = (H5JsInterface) shadowOf(Start.webView(launch(null))).getJavascriptInterface("android");
        // No com.tencent.mm package is installed here, so Wechat fails with the client-missing
        // error, which shows as the not-installed toast.
        bridge.loginByThird(3, "wx1", "wxkey", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("尚未安装微信", ShadowToast.getTextOfLatestToast());
        // An empty id and key fail before any install check, which gives the generic
        // sign-in-failed toast.
        bridge.loginByThird(4, "", "", "http://h5m.sampleco.example/");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("登陆失败", ShadowToast.getTextOfLatestToast());
    }
}
