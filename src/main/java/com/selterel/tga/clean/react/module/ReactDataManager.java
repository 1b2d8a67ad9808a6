/*
 * Native module registered as "ReactDataManager" that keeps the AccountCache given at
 * construction; getUserInfoBean reads the cached user info and walks the declared fields of its
 * class by reflection.
 */
package com.selterel.tga.clean.react.module;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableNativeMap;
import com.selterel.tga.data.cache.AccountCache;
import com.selterel.basedomain.entity.UserInfoBean;

import java.lang.reflect.Field;

public class ReactDataManager extends ReactContextBaseJavaModule {

    private AccountCache accountCache;

    public ReactDataManager(ReactApplicationContext reactContext, AccountCache accountCache) {
        super(reactContext);
        this.accountCache = accountCache;
    }

    @Override
    public String getName() {
        return "ReactDataManager";
    }

    @ReactMethod
    public void getUserInfoBean(final Callback callback) {
        // Reads from the cache passed in by the constructor.
        UserInfoBean userInfoBean = accountCache.getUserInfo();
        new WritableNativeMap();

        Field[] fields = userInfoBean.getClass().getDeclaredFields();
        for (Field field : fields) {
        }
    }
}
