package com.selterel.tga.component;

import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;

/**
 * The signed-in account, for code that has no injected cache.
 */
public class LoginHelper {

    private static final LoginHelper instance = new LoginHelper();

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
}
