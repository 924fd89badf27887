/*
 * Configures the game WebView in the constructor used for layout inflation: scripts are enabled,
 * and the page's script reaches an H5JsInterface, built with the context and this view, under the
 * name android.
 */
package com.quasanex.huoh5app;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 游戏页面的 X5 WebView：开启 JS，页面在本控件内打开，挂上 H5 调用的接口
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(new H5JsInterface(context, this), "android");
    }
}
