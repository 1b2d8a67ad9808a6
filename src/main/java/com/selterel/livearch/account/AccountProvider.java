package com.selterel.livearch.account;

import com.selterel.tga.data.DataCacheManager;

/**
 * The room modules' view of the signed-in user: whether one is signed in and their uid.
 */
public final class AccountProvider {

    public static final AccountProvider INSTANCE = new AccountProvider();

    private AccountProvider() {
    }

    public boolean isLogin() {
        return DataCacheManager.getInstance().getAccountCache().isLogin();
    }

    /** The signed-in user's uid, empty when signed out. */
    public String getUserId() {
        if (!isLogin() || DataCacheManager.getInstance().getAccountCache().getUserAccount() == null) {
            return "";
        }
        String uid = DataCacheManager.getInstance().getAccountCache().getUserAccount().getUid();
        return uid == null ? "" : uid;
    }
}
