package com.selterel.account.util;

import com.selterel.tga.clean.report.Analytics;

/**
 * Page names and click reports of the account screens.
 */
public class AccountPages {

    public static final String UPDATE_ACCOUNT = "update_account";

    public static void reportUpdateClick() {
        Analytics.reportClick(new String[]{UPDATE_ACCOUNT, "btn_update"}, "");
    }
}
