package com.selterel.livearch.account;

import com.selterel.tga.data.DataCacheManager;

/**
 * Whether someone is signed in to the app, as the room modules ask it.
 */
public final class LoginManager {

    private LoginManager() {
    }

    public static boolean isLogin() {
        return DataCacheManager.getInstance().getUserInfo().isLogin();
    }
}
