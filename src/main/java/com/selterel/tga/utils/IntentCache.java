package com.selterel.tga.utils;

import java.util.HashMap;
import java.util.Map;

/** Hands large objects to the next screen without putting them in an Intent. */
public class IntentCache {

    private static final IntentCache INSTANCE = new IntentCache();
    private final Map<String, Object> extras = new HashMap<>();

    public static IntentCache getInstance() {
        return INSTANCE;
    }

    public synchronized void putExtras(String key, Object value) {
        extras.put(key, value);
    }

    public synchronized Object getExtras(String key, Object defaultValue) {
        return extras.containsKey(key) ? extras.get(key) : defaultValue;
    }

    public synchronized void clean() {
        extras.clear();
    }
}
