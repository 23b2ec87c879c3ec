/*
 * A WebView that turns on JavaScript and installs a default WebChromeClient and a MyWebViewClient
 * when built, with load() passing straight through to loadUrl.
 */
package com.fendevan.testcraft;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

// custom webview class as a part of WebView Component

public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
        initDefaultSetting();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaultSetting();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaultSetting();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDefaultSetting();
    }
    /**
     * All four constructors call this, so views created in code and views inflated from XML get
     * the same settings.
     */
    private void initDefaultSetting() {
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new MyWebViewClient());
    }

    public void load(String url) {
        loadUrl(url);
    }
}
