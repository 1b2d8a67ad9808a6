package com.selterel.basedata.local;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values the app keeps for as long as the process runs (e.g. whether the user is in a link mic),
 * shared between screens by key.
 */
public class LocalDataManager {

    private static final LocalDataManager INSTANCE = new LocalDataManager();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static LocalDataManager getInstance() {
        return INSTANCE;
    }

    /** A null value removes the key. */
    public void put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public Object get(String key) {
        return values.get(key);
    }
}
