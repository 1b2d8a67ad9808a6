package com.selterel.tga.clean.customtabs;

import android.content.Context;

import com.selterel.tga.activity.WebViewActivity;

/**
 * Without custom tabs a link opens in the app's own web page.
 */
public class CustomTabFallback {

    public void openUri(Context context, String title, String url) {
        WebViewActivity.open(context, title, url, title);
    }
}
