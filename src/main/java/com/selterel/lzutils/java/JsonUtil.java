package com.selterel.lzutils.java;

import org.json.JSONException;
import org.json.JSONObject;

/** Puts into a JSON object without the checked exception; a bad value (NaN) is left out. */
public final class JsonUtil {

    private JsonUtil() {
    }

    public static JSONObject put(JSONObject json, String key, Object value) {
        if (json != null && key != null) {
            try {
                json.put(key, value);
            } catch (JSONException ignored) {
                // a NaN or infinite number: not put
            }
        }
        return json;
    }
}
