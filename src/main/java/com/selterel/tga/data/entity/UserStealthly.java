package com.selterel.tga.data.entity;

import java.io.Serializable;

/**
 * The user's stealth (mystery-man) setting.
 */
public class UserStealthly implements Serializable {
    private boolean isHide;
    private String nickname;
    private String avatar;
    private String msg;

    public boolean isIsHide() {
        return isHide;
    }

    public void setIsHide(boolean isHide) {
        this.isHide = isHide;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
