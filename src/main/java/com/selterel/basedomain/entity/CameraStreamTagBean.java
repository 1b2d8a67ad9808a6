/*
 * Holds a tag label and its color string and parcels them as two strings, tag before color.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraStreamTagBean implements Parcelable {

    public String tag;
    public String color;

    @Override
    public String toString() {
        return "CameraStreamTagBean{" +
                "tag='" + tag + '\'' +
                ", color='" + color + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString keeps null, so a missing tag or color reads back as null, not as an empty
        // string.
        dest.writeString(this.tag);
        dest.writeString(this.color);
    }

    public CameraStreamTagBean() {
    }

    /**
     * Reads must keep write order; swapping these two would put the color in tag and the label in
     * color.
     */
    protected CameraStreamTagBean(Parcel in) {
        this.tag = in.readString();
        this.color = in.readString();
    }

    public static final Creator<CameraStreamTagBean> CREATOR = new Creator<CameraStreamTagBean>() {
        @Override
        public CameraStreamTagBean createFromParcel(Parcel source) {
            return new CameraStreamTagBean(source);
        }

        @Override
        public CameraStreamTagBean[] newArray(int size) {
            return new CameraStreamTagBean[size];
        }
    };
}
