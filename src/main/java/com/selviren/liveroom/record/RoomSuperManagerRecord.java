package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * A super manager entry (uid, roleId "4" or "64") with its validity window.
 */
public class RoomSuperManagerRecord extends BaseRecord {
    public String uid;
    public String roleId;

    public void setUid(String uid) {
        this.uid = uid;
    }
}
