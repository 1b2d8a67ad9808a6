package com.selterel.account.manager;

import com.selterel.tga.clean.account.AccountHelper;

/**
 * The account flow's state as the login and register pages report it: 1 signed in, 3 left without
 * signing in, 4 registered. A sign-in has the app's screens re-read the account.
 */
public class AccountManager {

    private int loginStatus;

    public int getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(int status) {
        loginStatus = status;
        if (status == 1) {
            AccountHelper.refreshAccount(null);
        }
    }
}
