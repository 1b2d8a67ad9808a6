package com.selterel.livecore.gift;

import com.selterel.livecore.gift.model.Gifts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every gift the server knows, once the gift list was loaded (GiftCache): looked up by name (the
 * item type sends and messages carry) or by id.
 */
public class GiftManager {

    private static final GiftManager INSTANCE = new GiftManager();

    private final Map<String, Gifts> byName = new LinkedHashMap<>();

    public static GiftManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setGifts(List<Gifts> gifts) {
        byName.clear();
        if (gifts != null) {
            for (Gifts g : gifts) {
                byName.put(g.getName(), g);
            }
        }
    }

    public synchronized List<Gifts> getGifts() {
        return new ArrayList<>(byName.values());
    }

    public synchronized Gifts getGift(String name) {
        return name == null ? null : byName.get(name);
    }

    public synchronized Gifts getGift(int id) {
        for (Gifts g : byName.values()) {
            if (g.getId() == id) {
                return g;
            }
        }
        return null;
    }

    /**
     * By name, else by id when the key is a number.
     */
    public Gifts findGift(String key) {
        Gifts g = getGift(key);
        if (g == null && key != null && key.matches("\\d{1,9}")) {
            g = getGift(Integer.parseInt(key));
        }
        return g;
    }

    /**
     * The birthday card is an item of the same list.
     */
    public Gifts findCardGift(String key) {
        return findGift(key);
    }
}
