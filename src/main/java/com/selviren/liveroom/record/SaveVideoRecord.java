package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * Reply of saving the replay; code 0 saved.
 */
public class SaveVideoRecord extends BaseRecord {
    private int code;

    public int getCode() {
        return code;
    }
}
