/*
 * Carries one anchor found by a live-stream search: id, name, logo, game name, domain, live flag,
 * online count, source and stream types, and grade. It is a mutable bean that can be passed in a
 * Parcel or written with Java serialization. Writing to and reading from a Parcel must list the
 * ten values in the same order, because the Parcel keeps no field names.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 功能：
 * 1.直播搜索主播数据
 */

public class SearchBeauty implements Parcelable, Serializable {
    /**
     * Fixed here so serialized data does not depend on the computed default id, which changes
     * whenever the class shape changes.
     */
    private static final long serialVersionUID = 2430524544986715733L;
    private int id;
    private String name;
    private String logo;
    private String gameName;
    private String domain;
    private boolean isLive;
    private int onlineCount;
    private int liveSourceType;
    private int liveStreamType;
    private int grade;

    public int getLiveSourceType() {
        return liveSourceType;
    }

    public void setLiveSourceType(int liveSourceType) {
        this.liveSourceType = liveSourceType;
    }

    public int getLiveStreamType() {
        return liveStreamType;
    }

    public void setLiveStreamType(int liveStreamType) {
        this.liveStreamType = liveStreamType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the id, four strings, the live flag as a byte and four ints; null strings survive the
     * round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.logo);
        dest.writeString(this.gameName);
        dest.writeString(this.domain);
        // The flag is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isLive ? (byte) 1 : (byte) 0);
        dest.writeInt(this.onlineCount);
        dest.writeInt(this.liveSourceType);
        dest.writeInt(this.liveStreamType);
        dest.writeInt(this.grade);
    }

    public SearchBeauty() {
    }

    protected SearchBeauty(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.logo = in.readString();
        this.gameName = in.readString();
        this.domain = in.readString();
        // Any nonzero byte reads back as true, so a written 1 gives true and a written 0 gives
        // false.
        this.isLive = in.readByte() != 0;
        this.onlineCount = in.readInt();
        this.liveSourceType = in.readInt();
        this.liveStreamType = in.readInt();
        this.grade = in.readInt();
    }

    /**
     * Rebuilds items from a Parcel; SearchBeautyList also uses it to read its typed list, so it
     * must read the same order that writeToParcel writes.
     */
    public static final Creator<SearchBeauty> CREATOR = new Creator<SearchBeauty>() {
        @Override
        public SearchBeauty createFromParcel(Parcel source) {
            return new SearchBeauty(source);
        }

        @Override
        public SearchBeauty[] newArray(int size) {
            return new SearchBeauty[size];
        }
    };

    /**
     * Prints id through onlineCount only; liveSourceType, liveStreamType and grade do not appear
     * in the text.
     */
    @Override
    public String toString() {
        return "SearchBeauty{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", logo='" + logo + '\'' +
                ", gameName='" + gameName + '\'' +
                ", domain='" + domain + '\'' +
                ", isLive=" + isLive +
                ", onlineCount=" + onlineCount +
                '}';
    }
}
