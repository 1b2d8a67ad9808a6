package com.selterel.tga.data;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.Gson;

import com.selterel.tga.data.cache.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's two small stores: a preference store kept on disk (SharedPrefs) and a cache kept in
 * memory for the run. init must be called (DataCacheManager.init does it) before the preferences
 * are used.
 */
public class AppDataStore {

    private static final AppDataStore INSTANCE = new AppDataStore();

    private final MemoryCache cache = new MemoryCache();
    private volatile Preferences preferences;

    public static AppDataStore getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        preferences = new Preferences(SharedPrefs.getInstance(context));
    }

    public Preferences getPreferences() {
        if (preferences == null) {
            throw new IllegalStateException("AppDataStore.init(context) was not called");
        }
        return preferences;
    }

    public Preferences preferences() {
        return getPreferences();
    }

    public Preferences getPreference() {
        return getPreferences();
    }

    public Preferences getPreferenceStore() {
        return getPreferences();
    }

    public Preferences getStore() {
        return getPreferences();
    }

    public MemoryCache getCache() {
        return cache;
    }

    public MemoryCache getConfigCache() {
        return cache;
    }

    /**
     * Values on disk; a missing key gives the default (false for booleans).
     */
    public static class Preferences {
        private final SharedPrefs prefs;

        Preferences(SharedPrefs prefs) {
            this.prefs = prefs;
        }

        public void put(String key, Object value) {
            prefs.put(key, value);
        }

        public void putValue(String key, Object value) {
            prefs.put(key, value);
        }

        public void putString(String key, String value) {
            prefs.put(key, value);
        }

        public boolean getBoolean(String key) {
            return prefs.getBoolean(key, false);
        }

        public String getString(String key, String defValue) {
            return prefs.getString(key, defValue);
        }

        public String get(String key, String defValue) {
            return prefs.getString(key, defValue);
        }
    }

    /**
     * Values kept in memory for the run, any object by key.
     */
    public static class MemoryCache {
        private final Map<String, Object> values = new HashMap<>();
        /** When each value put with a lifetime runs out (millis). */
        private final Map<String, Long> deadlines = new HashMap<>();

        public synchronized void put(String key, Object value) {
            values.put(key, value);
            deadlines.remove(key);
        }

        /** As put, the value kept saveTime seconds only. */
        public synchronized void put(String key, Object value, int saveTime) {
            values.put(key, value);
            deadlines.put(key, System.currentTimeMillis() + saveTime * 1000L);
        }

        /** The value of key as text; null when there is none or its lifetime ran out. */
        public synchronized String getAsString(String key) {
            Object value = get(key);
            return value == null ? null : value.toString();
        }

        /** The value of key; null when there is none or its lifetime ran out. */
        public synchronized Object get(String key) {
            Long deadline = deadlines.get(key);
            if (deadline != null && deadline < System.currentTimeMillis()) {
                values.remove(key);
                deadlines.remove(key);
            }
            return values.get(key);
        }

        /**
         * The value of key, or defValue when there is none.
         */
        @SuppressWarnings("unchecked")
        public synchronized <T> T get(String key, T defValue) {
            Object value = get(key);
            return value != null ? (T) value : defValue;
        }

        /** The value kept under key by putAsGson, read back as type; null when there is none. */
        public synchronized <T> T getAsGson(String key, Class<T> type) {
            String json = getAsString(key);
            return json == null ? null : new Gson().fromJson(json, type);
        }

        /** Keeps value as its JSON. */
        public synchronized void putAsGson(String key, Object value) {
            put(key, new Gson().toJson(value));
        }

        /** The picture kept under key; null when there is none. */
        public synchronized Bitmap getAsBitmap(String key) {
            Object value = get(key);
            return value instanceof Bitmap ? (Bitmap) value : null;
        }
    }
}
