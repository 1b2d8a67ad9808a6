package com.selterel.tga.data.entity;

import java.io.Serializable;

/**
 * The user's pretty (vanity) number.
 */
public class PrettyNumber implements Serializable {
    private String number;
    private int type;
    private long expireTime;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }
}
