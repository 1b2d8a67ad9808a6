package com.selterel.tga.component;

import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;

/**
 * The signed-in account, for code that has no injected cache.
 */
public class LoginHelper {

    private static UserCache cache() {
        return DataCacheManager.getInstance().getUserCache();
    }

    public static boolean isLogin() {
        return cache().isLogin();
    }

    public static UserInfoBean getUserAccount() {
        return cache().getUserInfo();
    }
}
