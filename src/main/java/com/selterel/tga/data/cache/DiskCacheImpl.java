/*
 * Implements DiskCache by forwarding each call unchanged to the DiskCacheHelper instance obtained
 * once in the constructor, so what happens on a missing key, a null value or a clear is decided
 * entirely by that helper.
 */
package com.selterel.tga.data.cache;

import android.content.Context;

import java.io.Serializable;

/**
 * disk自定义存储实现
 */

public class DiskCacheImpl implements DiskCache {

    private final DiskCacheHelper diskCache;

    public DiskCacheImpl(Context context) {
        diskCache = DiskCacheHelper.getInstance(context);
    }

    @Override
    public Object getObject(String key) {
        return diskCache.getObject(key);
    }

    @Override
    public String getString(String key) {
        return diskCache.getString(key);
    }

    @Override
    public String getStringOrDefault(String key, String defaultValue) {
        // Maps the interface's default-returning lookup onto the helper's two-argument getString
        // overload, so the default handling is the helper's own.
        return diskCache.getString(key, defaultValue);
    }

    @Override
    public void putObject(String key, Serializable serializable) {
        diskCache.put(key, serializable);
    }

    @Override
    public void putString(String key, String value) {
        diskCache.put(key, value);
    }

    @Override
    public void clear() {
        diskCache.clear();
    }
}
