package com.selterel.tga.clean.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * Change stamps of the lists the app keeps per kind (ETag-style): update marks the entry of a key as
 * changed now, so a list that compares the stamp it loaded with knows it is out of date.
 */
public class EtagCache {

    public enum Type {
        SUBSCRIBE
    }

    private static final Map<Type, Map<String, Long>> STAMPS = new HashMap<>();

    public static synchronized void update(Type type, String key) {
        Map<String, Long> stamps = STAMPS.get(type);
        if (stamps == null) {
            stamps = new HashMap<>();
            STAMPS.put(type, stamps);
        }
        stamps.put(key, System.currentTimeMillis());
    }

    /** The last update stamp of the key, 0 when it was never updated. */
    public static synchronized long get(Type type, String key) {
        Map<String, Long> stamps = STAMPS.get(type);
        Long stamp = stamps == null ? null : stamps.get(key);
        return stamp == null ? 0 : stamp;
    }
}
