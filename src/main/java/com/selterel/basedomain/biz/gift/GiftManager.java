package com.selterel.basedomain.biz.gift;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Gifts known to the app, by item name (e.g. "appbs"), each with its display name, kind and icon; filled from the gift configuration with setGifts.
 */
public class GiftManager {

    private static final GiftManager INSTANCE = new GiftManager();

    private final Map<String, GiftItem> gifts = new HashMap<>();

    public static GiftManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setGifts(List<GiftItem> items) {
        gifts.clear();
        if (items != null) {
            for (GiftItem item : items) {
                if (item != null && item.getItemName() != null) {
                    gifts.put(item.getItemName(), item);
                }
            }
        }
    }

    /**
     * The gift of that item name, or null when it is not known.
     */
    public synchronized GiftItem getGift(String name) {
        return name == null ? null : gifts.get(name);
    }

    public static class GiftItem implements Serializable {
        private String itemName;
        private String name;
        private int kind;
        private String icon;

        public GiftItem(String itemName, String name, int kind, String icon) {
            this.itemName = itemName;
            this.name = name;
            this.kind = kind;
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public String getItemName() {
            return itemName;
        }

        public int getKind() {
            return kind;
        }

        public String getIcon() {
            return icon;
        }
    }
}
