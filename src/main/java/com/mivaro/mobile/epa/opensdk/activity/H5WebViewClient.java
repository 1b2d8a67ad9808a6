package com.mivaro.mobile.epa.opensdk.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Marks the H5 page loaded once its page has finished.
 */
class H5WebViewClient extends WebViewClient {

    private final OpenGotoH5Activity activity;

    H5WebViewClient(OpenGotoH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        OpenGotoH5Activity.setPageLoaded(activity, true);
    }
}
