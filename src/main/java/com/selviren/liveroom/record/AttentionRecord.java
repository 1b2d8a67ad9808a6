package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * Reply of a follow request; status 10000 means done, data has the new follow status.
 */
public class AttentionRecord extends BaseRecord {
    private int status;
    private UserCardInfoRecord data;

    public int getStatus() {
        return status;
    }

    public UserCardInfoRecord getData() {
        return data;
    }
}
