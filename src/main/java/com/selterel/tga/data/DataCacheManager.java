package com.selterel.tga.data;

import android.content.Context;

import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.tga.data.cache.AccountCache;
import com.selterel.tga.data.cache.UserCache;

/**
 * Holds the app's data caches: the signed-in account and the AppDataStore. init is called once
 * when the app starts.
 */
public class DataCacheManager {

    private static volatile DataCacheManager instance;

    private final UserCache userCache;

    private DataCacheManager(Context context) {
        this.userCache = new AccountCacheImpl(context);
        AppDataStore.getInstance().init(context);
    }

    public static void init(Context context) {
        synchronized (DataCacheManager.class) {
            if (instance == null) {
                instance = new DataCacheManager(context.getApplicationContext());
            }
        }
    }

    public static DataCacheManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DataCacheManager.init(context) was not called");
        }
        return instance;
    }

    public AccountCache getAccountCache() {
        return userCache;
    }

    public UserCache getUserCache() {
        return userCache;
    }

    public UserCache getUserData() {
        return userCache;
    }

    public UserInfoBean getUserInfo() {
        return userCache.getUserInfo();
    }
}
