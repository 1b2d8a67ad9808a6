package com.selterel.tga.net.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.selterel.basedomain.entity.SearchBeauty;

import java.util.ArrayList;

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

    /** The hosts of a host search's answer ({totalItems, items}). */
    public ArrayList<SearchBeauty> parseSearchBeautyList(String json) {
        JsonObject answer = gson.fromJson(json, JsonObject.class);
        return gson.fromJson(answer.get("items"), new TypeToken<ArrayList<SearchBeauty>>() { }.getType());
    }
}
