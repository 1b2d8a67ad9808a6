/*
 * Holds one advertisement report record as nine plain fields with getters and setters, and lets
 * Android pass it between components as a Parcelable. writeToParcel and the Parcel constructor
 * move the fields in the same fixed sequence, and CREATOR is the entry point the platform uses to
 * rebuild instances from that stream. The Parcel constructor is protected, so code outside the
 * package or its subclasses rebuilds instances through CREATOR.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AdvertiseReportInfo implements Parcelable {

    private String refId;
    /**
     * The only numeric field; it is parcelled with writeInt/readInt, so an unset value travels as
     * 0, while every other field is a String that may be null.
     */
    private int appId;
    private String advertiseId;
    private String platform;
    private String appVersion;
    private String id;
    private String deliveryStatus;
    private String time;
    /**
     * Kept as a String, so no numeric parsing or range check happens here; callers that need a
     * count must convert it themselves.
     */
    private String clickCount;

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAdvertiseId() {
        return advertiseId;
    }

    public void setAdvertiseId(String advertiseId) {
        this.advertiseId = advertiseId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(String deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getClickCount() {
        return clickCount;
    }

    public void setClickCount(String clickCount) {
        this.clickCount = clickCount;
    }

    /**
     * Quotes every String field, so a null field prints as 'null' inside quotes, while appId
     * prints bare.
     */
    @Override
    public String toString() {
        return "AdvertiseReportInfo{" +
                "refId='" + refId + '\'' +
                ", appId=" + appId +
                ", advertiseId='" + advertiseId + '\'' +
                ", platform='" + platform + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", id='" + id + '\'' +
                ", deliveryStatus='" + deliveryStatus + '\'' +
                ", time='" + time + '\'' +
                ", clickCount='" + clickCount + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes refId, appId, then the remaining seven strings; the Parcel constructor must read them
     * in exactly this sequence, since a Parcel has no field names and one shifted read would put
     * every later value in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.refId);
        dest.writeInt(this.appId);
        dest.writeString(this.advertiseId);
        dest.writeString(this.platform);
        dest.writeString(this.appVersion);
        dest.writeString(this.id);
        dest.writeString(this.deliveryStatus);
        dest.writeString(this.time);
        dest.writeString(this.clickCount);
    }

    /**
     * Leaves every String field null and appId at 0 until setters fill them.
     */
    public AdvertiseReportInfo() {
    }

    protected AdvertiseReportInfo(Parcel in) {
        this.refId = in.readString();
        this.appId = in.readInt();
        this.advertiseId = in.readString();
        this.platform = in.readString();
        this.appVersion = in.readString();
        this.id = in.readString();
        this.deliveryStatus = in.readString();
        this.time = in.readString();
        this.clickCount = in.readString();
    }

    /**
     * Android looks up this public static field by name to unparcel the type; newArray returns an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<AdvertiseReportInfo> CREATOR = new Parcelable.Creator<AdvertiseReportInfo>() {
        @Override
        public AdvertiseReportInfo createFromParcel(Parcel source) {
            return new AdvertiseReportInfo(source);
        }

        @Override
        public AdvertiseReportInfo[] newArray(int size) {
            return new AdvertiseReportInfo[size];
        }
    };
}
