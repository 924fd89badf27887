/*
 * Lets an H5 page trigger third-party login through ShareSDK. loginByThird, called from
 * JavaScript, initialises the SDK and the chosen platform's credentials, then posts the login to
 * mHandler. The listener answers either by calling the page's app_login_callback function with the
 * user id and token, or by showing a toast. All WebView and toast work is routed through mHandler,
 * so the object must be built on a thread that has a Looper.
 */
package com.quasanex.huoh5app;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.quasanex.huoh5app.sharesdk.ThirdLoginUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;

public class H5JsInterface {

    private Context activity;
    private WebView mWebView;
    /**
     * Bound to the looper of the constructing thread. JavaScript interface methods run on a
     * WebView background thread, and the SDK callbacks may arrive off that looper, so every UI
     * step is posted here.
     */
    private Handler mHandler = new Handler();

    public H5JsInterface(Context activity, WebView webView) {
        this.activity = activity;
        this.mWebView = webView;
    }

    private static final String TAG = H5JsInterface.class.getSimpleName();

    /**
     * H5页面调用第三方登录
     * @param type 第三方类型，见下：
     *             qq = 2
     *             微信 = 3
     *             新浪微博 = 4
     * @param id 第三方 appid
     * @param key 第三方 appkey
     * @param redirectUrl 第三方 redirectUrl
     */
    @JavascriptInterface
    public void loginByThird(final int type, final String id, final String key, final String redirectUrl) {
        // The SDK is initialised again on every call, before any platform credentials are set.
        ShareSDK.initSDK(activity, BuildConfig.SHARESDK_KEY);
        // Type codes follow the javadoc above. Any other value skips configuration, but the login
        // below is still attempted with that type.
        switch (type) {
            case 2: // qq
                ThirdLoginUtil.initQQ(id, key);
                break;
            case 3: // wx
                ThirdLoginUtil.initWx(id, key);
                break;
            case 4: // weibo
                ThirdLoginUtil.initSinaWeibo(id, key, redirectUrl);
                break;
            default:
                break;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // This runs after the switch, so the platform's id and key are already registered
                // when the login starts.
                ThirdLoginUtil.loginByThird(type, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
                        // Only completion of the user-info action counts as success. The id and
                        // token come from the platform's stored account data, and any other action
                        // shows the failure toast.
                        if(action == Platform.ACTION_USER_INFOR){
                            final String userId = plat.getDb().getUserId();
                            final String token = plat.getDb().getToken();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // For example, type 3 with user "u1" and token "t1" loads
                                    // javascript:app_login_callback(3,'u1','t1').
                                    mWebView.loadUrl("javascript:app_login_callback(" + type + ",'" + userId + "','" + token + "')");
                                }
                            });
                        }else{
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "登陆失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Platform plat, int action, Throwable t) {
                        String errMsg = "登陆失败";
                        if(action == Platform.ACTION_USER_INFOR){
                            // A missing WeChat client is detected by comparing the exception
                            // message with that class name. Every other error keeps the generic
                            // message.
                            if(plat.getName().equals(Wechat.NAME)
                                    && "cn.sharesdk.wechat.utils.WechatClientNotExistException".equals(t.getMessage())) {
                                Log.e(TAG, "尚未安装微信");
                                errMsg = "尚未安装微信";
                            }else{
                                Log.e(TAG, "登录失败了：" + t);
                            }
                        }
                        t.printStackTrace();

                        final String finalErrMsg = errMsg;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, finalErrMsg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onCancel(Platform plat, int action) {
                        // A cancel is only logged: no toast is shown and no callback reaches the
                        // page.
                        if(action == Platform.ACTION_USER_INFOR){
                            Log.e(TAG, "用户取消了登录");
                        }
                    }
                });
            }
        });
    }

}
