package com.selterel.basedomain.entity;

import java.io.Serializable;

/**
 * A user's card as the user service returns it.
 */
public class UserCard implements Serializable {
    private int userId;
    private String userName;
    private String avatar;
    private int grade;
    private String phoneNum;
    private int roomId;
    private String balanceCount;
    private String sign;
    /** The user's own xcoin and beans (the wallet's balances), on the user's own card. */
    private double xcoin;
    private String userbean;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getBalanceCount() {
        return balanceCount;
    }

    public void setBalanceCount(String balanceCount) {
        this.balanceCount = balanceCount;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public double getXcoin() {
        return xcoin;
    }

    public String getUserbean() {
        return userbean;
    }

    /**
     * The guard the user holds in a room.
     */
    public static class Guard implements Serializable {
        private int guardType;
        private long expireTime;

        public int getGuardType() {
            return guardType;
        }

        public void setGuardType(int guardType) {
            this.guardType = guardType;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }
    }
}
