package com.selterel.pkroom.pk.bean;

import java.io.Serializable;

/**
 * The room a PK overlay opens in, handed to PkFragment under "roomInfo".
 */
public class RoomInfoBean implements Serializable {
    private String avatar;
    private int roomId;
    private String userId;
    private String userName;
    private int grade;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }
}
