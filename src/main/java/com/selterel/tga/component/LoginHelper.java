package com.selterel.tga.component;

import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.data.AccountCacheImpl;
import com.selterel.tga.data.cache.UserCache;

/**
 * The signed-in account, for code that has no injected cache.
 */
public class LoginHelper {

    private static UserCache cache;

    private static synchronized UserCache cache() {
        if (cache == null) cache = new AccountCacheImpl(App.getAppContext());
        return cache;
    }

    public static boolean isLogin() {
        return cache().isLogin();
    }

    public static UserInfoBean getUserAccount() {
        return cache().getUserInfo();
    }
}
