package com.selterel.livenet.bean;

import java.io.Serializable;

public class UserInviteData implements Serializable {
    private long firstTime;

    public long getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(long firstTime) {
        this.firstTime = firstTime;
    }
    private long now;

    public long getNow() {
        return now;
    }

    public void setNow(long now) {
        this.now = now;
    }
}
