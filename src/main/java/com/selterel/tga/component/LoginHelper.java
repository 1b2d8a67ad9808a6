package com.selterel.tga.component;

import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;

/**
 * The signed-in account, for code that has no injected cache.
 */
public class LoginHelper {

    private static final LoginHelper instance = new LoginHelper();

    /** The preference holding the signed-in user's id for the share links. */
    public static final String KEY_USER_ID = "key_user_id";

    public static LoginHelper getInstance() {
        return instance;
    }

    /** The signed-in user's id (empty bean, so null, when nobody is signed in). */
    public String getUid() {
        return getUserInfo().getUid();
    }

    private static UserCache cache() {
        return DataCacheManager.getInstance().getUserCache();
    }

    public static boolean isLogin() {
        return cache().isLogin();
    }

    public static UserInfoBean getUserAccount() {
        return cache().getUserInfo();
    }

    public static UserInfoBean getUserInfo() {
        return cache().getUserInfo();
    }

    public static UserInfoBean getUser() {
        return cache().getUserInfo();
    }

    /** Marks the account signed in (or out) under the given plu id. */
    public static void setLogin(boolean login, String pluId) {
        cache().setLogin(login, pluId);
    }

    /** Signs the account out and forgets its data. */
    public static void clearLogin() {
        cache().clearUserInfo();
    }

    /** Keeps the guest value the server hands the account with pluId. */
    public static void saveGuest(String pluId, String pluGuest) {
        cache().setPluIdAndGuest(pluId, pluGuest);
    }

    public static void setUserInfo(UserInfoBean userInfo) {
        cache().updateUserInfo(userInfo);
    }
}
