package com.selviren.liveroom.module.live.common.roulette;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * A prize of the roulette pool.
 */
public class RoulettePoolItem extends BaseRecord {
    private int awardId;
    private int type;
    private String icon;
    private String name;
    private int count;
    private String description;

    public int getAwardId() {
        return awardId;
    }

    public int getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }
}
