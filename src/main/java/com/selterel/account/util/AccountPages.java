package com.selterel.account.util;

import com.selterel.tga.clean.report.Analytics;

/**
 * Page names and click reports of the account screens.
 */
public class AccountPages {

    public static final String UPDATE_ACCOUNT = "update_account";
    public static final String TrackLabel = "login";
    public static final String REGISTER = "register";

    public static void reportUpdateClick() {
        Analytics.reportClick(new String[]{UPDATE_ACCOUNT, "btn_update"}, "");
    }

    /** The login page's tab shown (BindConstants.BindStatus). */
    public static void trackPage(int tab) {
        Analytics.reportClick(new String[]{TrackLabel, "tab_" + tab}, "");
    }

    /** A login button pressed: 0 the account form's, 1 the phone form's. */
    public static void trackLabel(int form) {
        Analytics.reportClick(new String[]{TrackLabel, "btn_login_" + form}, "");
    }
}
