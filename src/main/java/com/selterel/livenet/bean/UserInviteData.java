package com.selterel.livenet.bean;

import java.io.Serializable;

public class UserInviteData implements Serializable {
    private String firstTime;

    public String getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }
    private String now;

    public String getNow() {
        return now;
    }

    public void setNow(String now) {
        this.now = now;
    }
}
