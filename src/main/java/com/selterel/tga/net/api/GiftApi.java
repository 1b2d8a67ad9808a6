package com.selterel.tga.net.api;

import com.selterel.basedomain.entity.Gifts;

import java.util.List;

/**
 * Reads the gift configuration the app keeps (a JSON array of gifts).
 */
public class GiftApi {

    private static final GiftApi INSTANCE = new GiftApi();

    public static GiftApi getInstance() {
        return INSTANCE;
    }

    public List<Gifts> parseGiftConfig(String json) {
        return JsonParser.getInstance().parseGifts(json);
    }
}
