package com.selterel.tga.activity;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/** MMKV keeps its data in native code, which doesn't load on the JVM: an in-memory store in its place. */
@Implements(MMKV.class)
public class ShadowMMKV {
    private static final Map<String, Object> values = new HashMap<>();
    private static MMKV instance;

    @Implementation
    protected static String initialize(Context context) {
        values.clear();
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        if (instance == null) {
            instance = ReflectionHelpers.callConstructor(MMKV.class,
                    ReflectionHelpers.ClassParameter.from(long.class, 1L));
        }
        return instance;
    }

    @Implementation
    protected boolean encode(String key, boolean value) {
        values.put(key, value);
        return true;
    }

    @Implementation
    protected boolean decodeBool(String key) {
        Object v = values.get(key);
        return v instanceof Boolean && (Boolean) v;
    }

    @Implementation
    protected boolean encode(String key, String value) {
        values.put(key, value);
        return true;
    }

    @Implementation
    protected String decodeString(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : null;
    }
}
