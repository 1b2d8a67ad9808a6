/*
 * Carries one hot-fix entry: its fix type, affected app versions, download URL, label and package
 * hash. As a Parcelable, Android can pass it between components.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * 热修复的bean
 */
public class FixConfigBean implements Parcelable {

    /**
     * 修复类型
     */
    private String FixType;
    /**
     * 影响的版本
     */
    private String[] appVersion;

    /**
     * 文件地址
     */
    private String downloadUrl;

    /**
     * 标签
     */
    private String label;

    /**
     * hash值
     */
    private String packagehash;


    public String getFixType() {
        return FixType;
    }

    public void setFixType(String fixType) {
        FixType = fixType;
    }

    /**
     * Hands out the stored array itself, so changes the caller makes show up in the bean.
     */
    public String[] getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String[] appVersion) {
        this.appVersion = appVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPackagehash() {
        return packagehash;
    }

    public void setPackagehash(String packagehash) {
        this.packagehash = packagehash;
    }

    @Override
    public String toString() {
        return "FixConfigBean{" +
                "FixType='" + FixType + '\'' +
                ", appVersion=" + Arrays.toString(appVersion) +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", label='" + label + '\'' +
                ", packagehash='" + packagehash + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel holds no field names, so the Parcel constructor must read these back in exactly
        // this order. A new field needs a matching read at the same position.
        dest.writeString(this.FixType);
        dest.writeStringArray(this.appVersion);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.label);
        dest.writeString(this.packagehash);
    }

    public FixConfigBean() {
    }

    protected FixConfigBean(Parcel in) {
        this.FixType = in.readString();
        // Pairs with writeStringArray; a null array comes back as null.
        this.appVersion = in.createStringArray();
        this.downloadUrl = in.readString();
        this.label = in.readString();
        this.packagehash = in.readString();
    }

    /**
     * Android's unmarshalling looks up this public static field by the name CREATOR; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<FixConfigBean> CREATOR = new Parcelable.Creator<FixConfigBean>() {
        @Override
        public FixConfigBean createFromParcel(Parcel source) {
            return new FixConfigBean(source);
        }

        @Override
        public FixConfigBean[] newArray(int size) {
            return new FixConfigBean[size];
        }
    };
}
