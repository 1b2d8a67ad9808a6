package com.selterel.tga.net.api;

import com.google.gson.Gson;

/**
 * The older screens' one JSON parser: the Gson they cache and read their answers with.
 */
public class JsonParser {

    private static final JsonParser instance = new JsonParser();

    private final Gson gson = new Gson();

    public static JsonParser getInstance() {
        return instance;
    }

    public Gson getGson() {
        return gson;
    }
}
