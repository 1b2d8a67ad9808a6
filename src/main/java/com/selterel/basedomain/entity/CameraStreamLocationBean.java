/*
 * Pairs a geo point with a place name and moves both through a Parcel, geo first and name second
 * on both write and read.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraStreamLocationBean implements Parcelable {

    public CameraStreamLocationGeoBean geo;
    public String name;

    @Override
    public String toString() {
        return "CameraStreamLocationBean{" +
                "geo=" + geo +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested geo bean is preceded by its class name, so readParcelable can find
        // CameraStreamLocationGeoBean.CREATOR; a null geo comes back as null.
        dest.writeParcelable(this.geo, flags);
        dest.writeString(this.name);
    }

    public CameraStreamLocationBean() {
    }

    /**
     * Reads geo, then name, matching writeToParcel.
     */
    protected CameraStreamLocationBean(Parcel in) {
        this.geo = in.readParcelable(CameraStreamLocationGeoBean.class.getClassLoader());
        this.name = in.readString();
    }

    public static final Creator<CameraStreamLocationBean> CREATOR = new Creator<CameraStreamLocationBean>() {
        @Override
        public CameraStreamLocationBean createFromParcel(Parcel source) {
            return new CameraStreamLocationBean(source);
        }

        @Override
        public CameraStreamLocationBean[] newArray(int size) {
            return new CameraStreamLocationBean[size];
        }
    };
}
