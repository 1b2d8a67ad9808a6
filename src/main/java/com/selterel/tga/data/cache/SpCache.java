package com.selterel.tga.data.cache;

/**
 * Key-value settings of the app.
 */
public interface SpCache {
    void putValue(String key, Object value);

    void saveValue(String key, Object value);

    long getLong(String key, long defaultValue);

    String getString(String key, String defValue);

    int getInt(String key, int defaultInt);

    boolean contains(String key);

    void remove(String key);
}
