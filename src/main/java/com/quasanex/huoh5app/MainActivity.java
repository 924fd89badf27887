/*
 * Shows the H5 app in an X5WebView and picks its start page. When BASE_URL is set, it POSTs to
 * that endpoint with the login type and any APK channel id, then loads the "url" field of the JSON
 * reply. Otherwise it loads GAME_URL directly, or shows a toast if both are empty. The WebView
 * follows the activity's pause, resume and destroy, and the request queue is cancelled on destroy.
 */
package com.quasanex.huoh5app;

import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    private X5WebView mWebView;
    private RequestQueue requestQueue;
    /**
     * Starts as BASE_URL, and onCreate appends query parameters to it.
     */
    private String getHomeUrl=BuildConfig.BASE_URL;
    /**
     * The request is queued under this value, and onSucceed acts only on responses that carry it.
     */
    private int WHAT_TEST=1;
    private OnResponseListener<String> onResponseListener =new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {

        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            if (what == WHAT_TEST) {
                int responseCode = response.getHeaders().getResponseCode();
                // A non-200 status and a reply without a string "url" both end in the same
                // "request failed" toast.
                if (responseCode == 200) {
                    String result = response.get();
                    Log.e("TAG = ",result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String url = jsonObject.getString("url");
                            Log.e("url = ",url);
                            mWebView.loadUrl(url);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(MainActivity.this, "请求服务器失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                    Toast.makeText(MainActivity.this, "请求服务器失败", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            Exception exception = response.getException();

            if (exception != null) {
                Log.e("错误信息：", String.valueOf(exception.getMessage()));

            }
            // The toast is shown whether or not an exception is attached to the response.
            Toast.makeText(MainActivity.this, "服务器忙", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFinish(int what) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // Build.VERSION.SDK is the API level as a string, so it is parsed here. Hardware
        // acceleration is requested on level 11 and above, before setContentView.
        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        setContentView(R.layout.activity_main);

        mWebView= findViewById(R.id.x5Webview);
        if (!TextUtils.isEmpty(BuildConfig.BASE_URL)) {
            String channel = ChannelUtil.getChannel(this, ChannelUtil.AGENT_FILE);
            // For example, with LOGIN_TYPE "1" and channel "88" this becomes BASE_URL +
            // "?login_type=1&agent_id=88". With no channel, only login_type is added.
            getHomeUrl = this.getHomeUrl+"?login_type=" + BuildConfig.LOGIN_TYPE;
            if (!TextUtils.isEmpty(channel)) {
                getHomeUrl = getHomeUrl+ "&agent_id=" + channel;
            }
            requestQueue = NoHttp.newRequestQueue();
            Request<String> request = NoHttp.createStringRequest(getHomeUrl, RequestMethod.POST);
            // The queue may resend the request up to five times before onFailed is called.
            request.setRetryCount(5);
            requestQueue.add(WHAT_TEST, request, onResponseListener);
        } else if (!TextUtils.isEmpty(BuildConfig.GAME_URL)) {
            getHomeUrl = BuildConfig.GAME_URL + "?login_type=" + BuildConfig.LOGIN_TYPE;
            mWebView.loadUrl(getHomeUrl);
        } else {
            Toast.makeText(this, "请求地址为空！",Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history and closes the activity only when no earlier page
        // exists.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // requestQueue stays null on the GAME_URL path and the empty-URL path, hence the check.
        if (requestQueue != null) {
            requestQueue.cancelAll();
            requestQueue.stop();
        }
        // Pending requests are cancelled and the queue stopped before the WebView is destroyed and
        // released.
        mWebView.destroy();
        mWebView=null;
    }
}
