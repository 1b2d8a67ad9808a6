package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * A medal of the config (id, name, type, icon).
 */
public class MedalResEntity extends BaseRecord {
    private int id;
    private String name;
    private int type;
    private String icon4;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getIcon4() {
        return icon4;
    }
}
