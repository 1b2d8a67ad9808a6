package com.selterel.tga.clean.base.webview;

/** The page's own functions a web view calls back into once the app has done what the page asked. */
public class WebViewUrls {

    public static String loginSuccessUrl() {
        return "javascript:toLoginSuccess()";
    }

    public static String rechargeSuccessUrl() {
        return "javascript:toRechargeSuccess()";
    }

    public static String bindPhoneSuccessUrl() {
        return "javascript:toBindPhoneSuccess()";
    }

    public static String shareSuccessUrl() {
        return "javascript:toShareSuccess()";
    }
}
