package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * Sports vip info of a host; type 1 means sports vip.
 */
public class SportVipInfoRecord extends BaseRecord {
    private int type;

    public int getType() {
        return type;
    }
}
