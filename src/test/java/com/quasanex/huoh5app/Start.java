/*
 * Launch helpers shared by MainActivityTest, which start MainActivity and read what its WebView
 * loaded. The run() entry launches once against a fresh GameServer and prints the loaded URL and
 * the latest toast. Its package path comes from the apk system property and may be absent.
 */
package com.quasanex.huoh5app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * 启动类（不是测试）：启动 MainActivity，打印 WebView 加载的地址和 toast。用法见 README
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** 代理指向本机 port，以 apk 为安装包启动，等到页面加载或弹出 toast */
    static ActivityController<MainActivity> launch(String apk, int port) throws InterruptedException {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        if (apk != null) {
            // Pointing sourceDir at the zip makes it the installed package; passing null leaves
            // sourceDir as it was.
            RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk;
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Polls up to 500 × 20 ms (about 10 s), idling the main looper so posted request callbacks
        // run. It stops early once a URL has loaded or any toast exists, which is why callers
        // reset toasts between launches. On timeout, the controller is returned anyway.
        for (int i = 0; i < 500 && loadedUrl(controller.get()) == null && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller;
    }

    static WebView webView(MainActivity activity) {
        // The X5 view's getView() is cast to the system WebView so that Robolectric's shadow can
        // inspect it.
        return (WebView) ((X5WebView) activity.findViewById(R.id.x5Webview)).getView();
    }

    static String loadedUrl(MainActivity activity) {
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    @Test
    public void run() throws Exception {
        HttpServer server = GameServer.start();
        MainActivity activity = launch(System.getProperty("apk"), server.getAddress().getPort()).get();
        System.out.println("WebView 加载：" + loadedUrl(activity));
        System.out.println("toast：" + ShadowToast.getTextOfLatestToast());
        server.stop(0);
    }
}
