package com.selterel.tga.jsbridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.view.View;

/**
 * The "Android" object that web pages call. A page that sends the user elsewhere (sign-in,
 * payment) leaves the address to come back to, which the page reloads on return.
 */
public class JsBridge {

    private final Activity activity;
    private View webView;
    private String url;
    private volatile String returnUrl;

    public JsBridge(Activity activity) {
        this.activity = activity;
    }

    public void setView(View webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    @JavascriptInterface
    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }
}
