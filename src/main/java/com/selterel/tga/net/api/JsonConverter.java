package com.selterel.tga.net.api;

import com.google.gson.Gson;

/**
 * Reads JSON text into the older screens' beans (Gson, field names as keys).
 */
public class JsonConverter {

    private static final JsonConverter instance = new JsonConverter();

    private final Gson gson = new Gson();

    public static JsonConverter getInstance() {
        return instance;
    }

    public Object fromJson(Class<?> type, String json) {
        return gson.fromJson(json, type);
    }
}
