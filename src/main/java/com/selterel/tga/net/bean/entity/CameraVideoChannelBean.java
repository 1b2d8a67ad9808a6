/*
 * Holds a video channel's name, avatar, domain, id and verified value. writeToParcel writes name,
 * avatar, domain and verified in that order, and the Parcel constructor reads the same four back
 * in the same order.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraVideoChannelBean implements Parcelable {

    public String            name;
    public String            avatar;
    public String            domain;
    /**
     * Boxed, so an absent id stays null; toString prints it without quotes.
     */
    public Integer           id;
    public String            verified;

    /**
     * Any field added to the parcel must be read here at the position where it is written. Strings
     * carry no names, so a misordered pair silently swaps values.
     */
    protected CameraVideoChannelBean(Parcel in) {
        name = in.readString();
        avatar = in.readString();
        domain = in.readString();
        verified = in.readString();
    }

    /**
     * Leaves every field null for code that fills the fields directly.
     */
    public CameraVideoChannelBean() {

    }

    public static final Creator<CameraVideoChannelBean> CREATOR = new Creator<CameraVideoChannelBean>() {
        @Override
        public CameraVideoChannelBean createFromParcel(Parcel in) {
            return new CameraVideoChannelBean(in);
        }

        @Override
        public CameraVideoChannelBean[] newArray(int size) {
            return new CameraVideoChannelBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(domain);
        dest.writeString(verified);
    }

    @Override
    public String toString() {
        return "CameraVideoChannelBean{" +
                "name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", domain='" + domain + '\'' +
                ", id=" + id +
                ", verified='" + verified + '\'' +
                '}';
    }
}
