package com.selterel.tga.clean.customtabs;

import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens a link in a browser's custom tab; where no installed browser offers custom tabs, the
 * fallback opens it.
 */
public class CustomTabsHelper {

    public static void openCustomTab(Context context, CustomTabsIntent.Builder builder, String title, String url,
                                     CustomTabFallback fallback) {
        String browser = CustomTabsClient.getPackageName(context, null);
        if (browser == null) {
            if (fallback != null) {
                fallback.openUri(context, title, url);
            }
            return;
        }
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setPackage(browser);
        customTabsIntent.launchUrl(context, Uri.parse(url));
    }
}
