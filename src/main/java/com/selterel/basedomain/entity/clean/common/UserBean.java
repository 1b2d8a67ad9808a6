package com.selterel.basedomain.entity.clean.common;

import java.io.Serializable;

public class UserBean implements Serializable {
    private boolean big;

    public boolean isBig() {
        return big;
    }

    public void setBig(boolean big) {
        this.big = big;
    }
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    private String broadcaststatus;

    public String getBroadcaststatus() {
        return broadcaststatus;
    }

    public void setBroadcaststatus(String broadcaststatus) {
        this.broadcaststatus = broadcaststatus;
    }
    private String tags;

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
    private int uid;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
