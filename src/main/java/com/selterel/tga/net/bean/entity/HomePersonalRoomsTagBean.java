/*
 * Holds a tag string and a color string and moves them through an Android Parcel, writing tag and
 * then color and reading them back in that order. HomePersonalRoomsBean nests it through
 * writeParcelable and readParcelable.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomePersonalRoomsTagBean implements Parcelable {

    public String tag;
    public String color;

    /**
     * Both values go through readString, so a null written for either one comes back as null.
     */
    protected HomePersonalRoomsTagBean(Parcel in) {
        tag = in.readString();
        color = in.readString();
    }

    public static final Creator<HomePersonalRoomsTagBean> CREATOR = new Creator<HomePersonalRoomsTagBean>() {
        @Override
        public HomePersonalRoomsTagBean createFromParcel(Parcel in) {
            return new HomePersonalRoomsTagBean(in);
        }

        @Override
        public HomePersonalRoomsTagBean[] newArray(int size) {
            return new HomePersonalRoomsTagBean[size];
        }
    };

    public HomePersonalRoomsTagBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tag);
        dest.writeString(color);
    }

    @Override
    public String toString() {
        return "HomePersonalRoomsTagBean{" +
                "tag='" + tag + '\'' +
                ", color='" + color + '\'' +
                '}';
    }
}
