package com.selterel.playproxy.data;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Integer options handed to the player backends ("mediacodec", "cache_time", "is_video", ...).
 * A missing key reads as 0, or as the given default.
 */
public class AVOptions {
    private final Map<String, Integer> options = new LinkedHashMap<>();

    public AVOptions setInteger(String key, int value) {
        options.put(key, value);
        return this;
    }

    public int getInteger(String key) {
        return getInteger(key, 0);
    }

    public int getInteger(String key, int def) {
        Integer value = options.get(key);
        return value != null ? value : def;
    }

    public String toValue() {
        return options.toString();
    }
}
