/*
 * Holds a game's id, name, tag, logo and parentid as strings and carries them through a Parcel.
 * writeToParcel and the Parcel constructor handle the five strings in the same order. Because all
 * five are strings, reordering them on one side swaps values without any error.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraVideoGameBean implements Parcelable {

    public String id;
    public String name;
    public String tag;
    public String logo;
    public String parentid;

    /**
     * Null strings round trip as null, because writeString records a null marker.
     */
    protected CameraVideoGameBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        tag = in.readString();
        logo = in.readString();
        parentid = in.readString();
    }

    /**
     * Leaves all five fields null.
     */
    public CameraVideoGameBean() {

    }

    public static final Creator<CameraVideoGameBean> CREATOR = new Creator<CameraVideoGameBean>() {
        @Override
        public CameraVideoGameBean createFromParcel(Parcel in) {
            return new CameraVideoGameBean(in);
        }

        @Override
        public CameraVideoGameBean[] newArray(int size) {
            return new CameraVideoGameBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(tag);
        dest.writeString(logo);
        dest.writeString(parentid);
    }

    @Override
    public String toString() {
        return "CameraVideoGameBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", tag='" + tag + '\'' +
                ", logo='" + logo + '\'' +
                ", parentid='" + parentid + '\'' +
                '}';
    }
}
