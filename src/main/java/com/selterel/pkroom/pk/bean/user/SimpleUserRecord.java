package com.selterel.pkroom.pk.bean.user;

/**
 * Short user record in PK chat and gift messages.
 */
public class SimpleUserRecord {

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
