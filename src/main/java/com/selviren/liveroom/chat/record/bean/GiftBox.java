package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * A box of gifts opened from a gift: gift name (config key), title and count.
 */
public class GiftBox extends BaseRecord {
    public String name;
    public String title;
    public String count;
    public GiftBox() {
    }
    
    public GiftBox(String name, String count, String title) {
        this.name = name;
        this.count = count;
        this.title = title;
    }
    
    /**
     * From a box entry of a gift message: {"name":..,"title":..,"count":..}.
     */
    public GiftBox(org.json.JSONObject json) {
        name = json.optString("name");
        title = json.optString("title");
        count = json.optString("count");
    }
    
    public boolean isEmpty() {
        return name == null || name.isEmpty();
    }
}
