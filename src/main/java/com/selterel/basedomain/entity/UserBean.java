package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;
import com.selterel.basedomain.entity.clean.StealthyInfo;
import com.selterel.basedomain.entity.clean.common.PrettyNumber;
import com.selterel.tga.data.entity.UserType;
import java.io.Serializable;

/**
 * The user who sent a chat message or gift.
 */
public class UserBean implements Parcelable, Serializable {
    private String uid;
    private String username;
    private String avatar;
    private int newGrade;
    private int viptype;
    private int nobleLevel;
    private int guardType;
    private boolean yearGuard;
    private int sportVipType;
    private StealthyInfo stealthy;
    private PrettyNumber prettyNumber;
    private String userMessage;
    private int sex;
    private int geocode;
    private long kickedTime;
    private UserType userType;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getNewGrade() {
        return newGrade;
    }

    public void setNewGrade(int newGrade) {
        this.newGrade = newGrade;
    }

    public int getViptype() {
        return viptype;
    }

    public void setViptype(int viptype) {
        this.viptype = viptype;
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

    public int getSportVipType() {
        return sportVipType;
    }

    public void setSportVipType(int sportVipType) {
        this.sportVipType = sportVipType;
    }

    public StealthyInfo getStealthy() {
        return stealthy;
    }

    public void setStealthy(StealthyInfo stealthy) {
        this.stealthy = stealthy;
    }

    public PrettyNumber getPrettyNumber() {
        return prettyNumber;
    }

    public void setPrettyNumber(PrettyNumber prettyNumber) {
        this.prettyNumber = prettyNumber;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getGeocode() {
        return geocode;
    }

    public void setGeocode(int geocode) {
        this.geocode = geocode;
    }

    public long getKickedTime() {
        return kickedTime;
    }

    public void setKickedTime(long kickedTime) {
        this.kickedTime = kickedTime;
    }

    public UserType getUserType() {
        return userType;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    public UserBean() {
    }

    protected UserBean(Parcel in) {
        this.uid = in.readString();
        this.username = in.readString();
        this.avatar = in.readString();
        this.newGrade = in.readInt();
        this.viptype = in.readInt();
        this.nobleLevel = in.readInt();
        this.guardType = in.readInt();
        this.yearGuard = in.readByte() != 0;
        this.sportVipType = in.readInt();
        this.stealthy = (StealthyInfo) in.readSerializable();
        this.prettyNumber = (PrettyNumber) in.readSerializable();
        this.userMessage = in.readString();
        this.sex = in.readInt();
        this.geocode = in.readInt();
        this.kickedTime = in.readLong();
        this.userType = (UserType) in.readSerializable();
        this.purpleVip = in.readByte() != 0;
        this.guard = in.readByte() != 0;
        this.hide = in.readByte() != 0;
        this.nobility = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uid);
        dest.writeString(this.username);
        dest.writeString(this.avatar);
        dest.writeInt(this.newGrade);
        dest.writeInt(this.viptype);
        dest.writeInt(this.nobleLevel);
        dest.writeInt(this.guardType);
        dest.writeByte(this.yearGuard ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sportVipType);
        dest.writeSerializable(this.stealthy);
        dest.writeSerializable(this.prettyNumber);
        dest.writeString(this.userMessage);
        dest.writeInt(this.sex);
        dest.writeInt(this.geocode);
        dest.writeLong(this.kickedTime);
        dest.writeSerializable(this.userType);
        dest.writeByte(this.purpleVip ? (byte) 1 : (byte) 0);
        dest.writeByte(this.guard ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hide ? (byte) 1 : (byte) 0);
        dest.writeByte(this.nobility ? (byte) 1 : (byte) 0);
    }

    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };

    private boolean purpleVip;

    public boolean isPurpleVip() {
        return purpleVip;
    }

    public void setPurpleVip(boolean purpleVip) {
        this.purpleVip = purpleVip;
    }

    private boolean guard;

    public boolean isGuard() {
        return guard;
    }

    public void setGuard(boolean guard) {
        this.guard = guard;
    }

    private boolean hide;

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    private boolean nobility;

    public boolean isNobility() {
        return nobility;
    }

    public void setNobility(boolean nobility) {
        this.nobility = nobility;
    }
}
