package com.selterel.utils.common;

import com.selterel.utils.android.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/** Checks and parsing of JSON values. */
public final class ValueUtils {

    private ValueUtils() {
    }

    /** True for null, JSON null, and empty text, objects and arrays. */
    public static boolean isEmpty(Object value) {
        if (value == null || value == JSONObject.NULL) {
            return true;
        }
        if (value instanceof JSONObject) {
            return ((JSONObject) value).length() == 0;
        }
        if (value instanceof JSONArray) {
            return ((JSONArray) value).length() == 0;
        }
        return String.valueOf(value).length() == 0;
    }

    public static int parseOrDefault(Object value, int defaultValue) {
        return StringUtil.parseInt(value, defaultValue);
    }
}
