package com.selterel.livecore.gift.usecase;

import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selterel.livecore.gift.model.RoomGifts;

/**
 * Reads a room's gift configuration, {"code":0,"data":[config, ...]}: config 0 is the default,
 * the others hold a time window (startTime/endTime in ms). Keyed by position.
 */
public class GiftListCallback {

    public static SparseArray<RoomGifts> parseRoomGifts(String json) {
        JsonObject root = JsonParser.parseString(json).getAsJsonObject();
        JsonElement code = root.get("code");
        if (code != null && code.getAsInt() != 0) {
            JsonElement msg = root.get("message");
            throw new IllegalStateException(msg == null ? "code " + code : msg.getAsString());
        }
        SparseArray<RoomGifts> configs = new SparseArray<>();
        JsonElement data = root.get("data");
        if (data != null && data.isJsonArray()) {
            Gson gson = new Gson();
            for (int i = 0; i < data.getAsJsonArray().size(); i++) {
                configs.put(i, gson.fromJson(data.getAsJsonArray().get(i), RoomGifts.class));
            }
        }
        return configs;
    }
}
