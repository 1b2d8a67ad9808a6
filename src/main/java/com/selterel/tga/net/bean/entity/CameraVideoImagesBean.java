/*
 * Holds a video's thumb and cover image strings and carries them through a Parcel, writing and
 * reading thumb first and cover second.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraVideoImagesBean implements Parcelable {

    public String thumb;
    public String cover;

    /**
     * Both values are strings, so swapping these two reads would exchange thumb and cover without
     * any error; this order must stay tied to writeToParcel.
     */
    protected CameraVideoImagesBean(Parcel in) {
        thumb = in.readString();
        cover = in.readString();
    }

    /**
     * Leaves thumb and cover null.
     */
    public CameraVideoImagesBean() {

    }

    public static final Creator<CameraVideoImagesBean> CREATOR = new Creator<CameraVideoImagesBean>() {
        @Override
        public CameraVideoImagesBean createFromParcel(Parcel in) {
            return new CameraVideoImagesBean(in);
        }

        @Override
        public CameraVideoImagesBean[] newArray(int size) {
            return new CameraVideoImagesBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumb);
        dest.writeString(cover);
    }

    @Override
    public String toString() {
        return "CameraVideoImagesBean{" +
                "thumb='" + thumb + '\'' +
                ", cover='" + cover + '\'' +
                '}';
    }
}
