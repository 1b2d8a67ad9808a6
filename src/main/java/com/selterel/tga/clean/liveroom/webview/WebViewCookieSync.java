package com.selterel.tga.clean.liveroom.webview;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.selterel.tga.clean.base.webview.UrlUtils;
import com.selterel.tga.component.LoginHelper;

/**
 * Gives a web view's page the signed-in user's id as its p1u_id cookie (the page's own domain),
 * or clears the cookies when nobody is signed in.
 */
public class WebViewCookieSync {

    public static void sync(WebView webView, String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (!LoginHelper.isLogin()) {
            cookieManager.removeAllCookie();
        } else {
            String host = UrlUtils.getDomain(url);
            if (!TextUtils.isEmpty(host)) {
                cookieManager.setCookie(url, String.format("p1u_id=%s; domain=%s; path=/",
                        LoginHelper.getUserAccount().getPluID(), host));
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
            cookieManager.flush();
        }
    }
}
