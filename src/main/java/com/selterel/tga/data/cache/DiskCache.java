package com.selterel.tga.data.cache;

import java.io.Serializable;

/**
 * Values kept in files, surviving restarts.
 */
public interface DiskCache {
    Object getObject(String key);

    String getString(String key);

    String getStringOrDefault(String key, String defaultValue);

    void putObject(String key, Serializable serializable);

    void putString(String key, String value);

    void clear();
}
