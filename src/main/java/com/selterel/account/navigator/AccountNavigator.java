package com.selterel.account.navigator;

import android.content.Context;

import com.selterel.tga.activity.WebViewActivity;

/**
 * Opens the pages the account screens lead to.
 */
public class AccountNavigator {

    /**
     * Opens a web page of the account (the upgrade page the server names); the two flags are not
     * read here.
     */
    public void navigate(Context context, String url, boolean flag, String title, String screenName, boolean flag2) {
        WebViewActivity.open(context, title == null ? "" : title, url, screenName);
    }
}
