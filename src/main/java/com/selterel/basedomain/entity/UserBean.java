package com.selterel.basedomain.entity;

import com.selterel.basedomain.entity.clean.StealthyInfo;
import com.selterel.basedomain.entity.clean.common.PrettyNumber;

import java.io.Serializable;

public class UserBean implements Serializable {
    private int sportVipType;

    public int getSportVipType() {
        return sportVipType;
    }

    public void setSportVipType(int sportVipType) {
        this.sportVipType = sportVipType;
    }

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    private int newGrade;

    public int getNewGrade() {
        return newGrade;
    }

    public void setNewGrade(int newGrade) {
        this.newGrade = newGrade;
    }

    private int viptype;

    public int getViptype() {
        return viptype;
    }

    public void setViptype(int viptype) {
        this.viptype = viptype;
    }

    private int nobleLevel;

    public int getNobleLevel() {
        return nobleLevel;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    private int guardType;

    public int getGuardType() {
        return guardType;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    private boolean yearGuard;

    public boolean isYearGuard() {
        return yearGuard;
    }

    public void setYearGuard(boolean yearGuard) {
        this.yearGuard = yearGuard;
    }

    private StealthyInfo stealthy;

    public StealthyInfo getStealthy() {
        return stealthy;
    }

    public void setStealthy(StealthyInfo stealthy) {
        this.stealthy = stealthy;
    }

    private PrettyNumber prettyNumber;

    public PrettyNumber getPrettyNumber() {
        return prettyNumber;
    }

    public void setPrettyNumber(PrettyNumber prettyNumber) {
        this.prettyNumber = prettyNumber;
    }

    private String userMessage;

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    private int sex;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    private int geocode;

    public int getGeocode() {
        return geocode;
    }

    public void setGeocode(int geocode) {
        this.geocode = geocode;
    }

    private long kickedTime;

    public long getKickedTime() {
        return kickedTime;
    }

    public void setKickedTime(long kickedTime) {
        this.kickedTime = kickedTime;
    }
}
