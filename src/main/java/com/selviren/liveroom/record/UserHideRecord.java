/*
 * Pairs a user id, kept as a String, with a Stealthy object; both are plain fields with getters
 * and setters and no checks.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * 小马甲信息
 */
public class UserHideRecord extends BaseRecord {

    private Stealthy stealthy;
    private String uid;

    public Stealthy getStealthy() {
        return stealthy;
    }

    public void setStealthy(Stealthy stealthy) {
        this.stealthy = stealthy;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


}
