/*
 * Carries an apiVersion string and one nested CameraVideoDataBean, and copies the pair to and from
 * a Parcel. The Parcel constructor reads the fields in exactly the order that writeToParcel writes
 * them.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraVideosBean implements Parcelable {

    public String apiVersion;
    public CameraVideoDataBean data;

    protected CameraVideosBean(Parcel in) {
        apiVersion = in.readString();
        // The class loader of CameraVideoDataBean is passed so the nested object can be rebuilt. A
        // null data that writeParcelable wrote comes back here as null.
        data = in.readParcelable(CameraVideoDataBean.class.getClassLoader());
    }

    public CameraVideosBean() {
    }

    public static final Creator<CameraVideosBean> CREATOR = new Creator<CameraVideosBean>() {
        @Override
        public CameraVideosBean createFromParcel(Parcel in) {
            return new CameraVideosBean(in);
        }

        @Override
        public CameraVideosBean[] newArray(int size) {
            return new CameraVideosBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apiVersion);
        dest.writeParcelable(data, flags);
    }

    @Override
    public String toString() {
        return "CameraVideosBean{" +
                "apiVersion='" + apiVersion + '\'' +
                ", QuickData=" + data +
                '}';
    }
}
