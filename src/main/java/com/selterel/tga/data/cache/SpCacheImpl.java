/*
 * Implements SpCache by passing every read, write, existence check and removal to the SharedPrefs
 * instance fetched once in the constructor; this class keeps no state of its own.
 */
package com.selterel.tga.data.cache;

import android.content.Context;

/**
 * sp自定义存储实现
 */

public class SpCacheImpl implements SpCache {

    private final SharedPrefs spHelper;

    public SpCacheImpl(Context context) {
        spHelper = SharedPrefs.getInstance(context);
    }

    @Override
    public void putValue(String key, Object value) {
        spHelper.put(key, value);
    }

    /**
     * Behaves exactly like putValue, since both call spHelper.put with the same arguments, so
     * either name can be used.
     */
    @Override
    public void saveValue(String key, Object value) {
        spHelper.put(key, value);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return spHelper.getLong(key, defaultValue);
    }

    @Override
    public String getString(String key, String defValue) {
        return spHelper.getString(key, defValue);
    }

    @Override
    public int getInt(String key, int defaultInt) {
        return spHelper.getInt(key, defaultInt);
    }

    @Override
    public boolean contains(String key) {
        return spHelper.contains(key);
    }

    @Override
    public void remove(String key) {
        spHelper.remove(key);
    }
}
