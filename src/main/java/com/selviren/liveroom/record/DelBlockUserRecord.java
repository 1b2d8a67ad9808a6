package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * Reply of an unblock; status 0 is success.
 */
public class DelBlockUserRecord extends BaseRecord {
    private int status;
    private String statusMessage;

    public int getStatus() {
        return status;
    }

    public String getStatusMessage() {
        return statusMessage;
    }
}
