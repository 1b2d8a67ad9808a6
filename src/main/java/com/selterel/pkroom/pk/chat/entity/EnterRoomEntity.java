package com.selterel.pkroom.pk.chat.entity;

/**
 * A viewer entering the room, as the PK entry banner shows it: their rank decides the banner.
 */
public class EnterRoomEntity extends BaseChatEntity {
    private String uid;
    private String username;
    private String userMessage;
    private int nobleLevel;
    private int guardType; // 1 silver, 2 gold
    private boolean yearGuard;
    private int vipType; // 1 vip, 2 purple vip
    private int newGrade;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    public int getGuardType() {
        return guardType;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    public boolean isYearGuard() {
        return yearGuard;
    }

    public void setYearGuard(boolean yearGuard) {
        this.yearGuard = yearGuard;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public int getNewGrade() {
        return newGrade;
    }

    public void setNewGrade(int newGrade) {
        this.newGrade = newGrade;
    }
}
