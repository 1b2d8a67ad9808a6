package com.mivaro.mobile.epa.opensdk.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hands the page's title to the H5 page's header.
 */
class H5ChromeClient extends WebChromeClient {

    private final OpenGotoH5Activity activity;

    H5ChromeClient(OpenGotoH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        OpenGotoH5Activity.setHeadTitle(activity, title);
    }
}
