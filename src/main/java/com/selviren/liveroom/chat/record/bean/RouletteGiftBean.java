package com.selviren.liveroom.chat.record.bean;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * A roulette prize.
 */
public class RouletteGiftBean extends BaseRecord {
    private int type;
    private String icon;
    private String name;
    private String count;
    private String description;

    public int getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }
}
