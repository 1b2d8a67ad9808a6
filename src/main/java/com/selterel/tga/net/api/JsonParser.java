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

    /** A room's gifts, a JSON array of Gifts. */
    public java.util.List<com.selterel.basedomain.entity.Gifts> parseGifts(String json) {
        return gson.fromJson(json, new TypeToken<ArrayList<com.selterel.basedomain.entity.Gifts>>() { }.getType());
    }

    /** A room's givers, best first: the answer's "rank" array of RankInfo. */
    public java.util.List<com.selterel.basedomain.entity.RankInfo> parseRankList(String json) {
        JsonObject answer = gson.fromJson(json, JsonObject.class);
        return gson.fromJson(answer.get("rank"), new TypeToken<ArrayList<com.selterel.basedomain.entity.RankInfo>>() { }.getType());
    }

    /** The hosts of a host search's answer ({totalItems, items}). */
    public ArrayList<SearchBeauty> parseSearchBeautyList(String json) {
        JsonObject answer = gson.fromJson(json, JsonObject.class);
        return gson.fromJson(answer.get("items"), new TypeToken<ArrayList<SearchBeauty>>() { }.getType());
    }
}
