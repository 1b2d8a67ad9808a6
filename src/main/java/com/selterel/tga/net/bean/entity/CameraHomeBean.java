/*
 * Holds an API version string and one nested data object, and carries both across an Android
 * Parcel. writeToParcel writes the version string and then the nested parcelable, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraHomeBean implements Parcelable {

    public String apiVersion;
    public CameraHomeDataBean data;

    /**
     * Reads in the exact order writeToParcel writes. A null data written by writeParcelable reads
     * back as null, and the class loader lets readParcelable resolve the class name stored ahead
     * of the nested object.
     */
    protected CameraHomeBean(Parcel in) {
        apiVersion = in.readString();
        data = in.readParcelable(CameraHomeDataBean.class.getClassLoader());
    }

    public CameraHomeBean() {

    }

    public static final Creator<CameraHomeBean> CREATOR = new Creator<CameraHomeBean>() {
        @Override
        public CameraHomeBean createFromParcel(Parcel in) {
            return new CameraHomeBean(in);
        }

        @Override
        public CameraHomeBean[] newArray(int size) {
            return new CameraHomeBean[size];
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
        return "CameraHomeBean{" +
                "apiVersion='" + apiVersion + '\'' +
                ", QuickData=" + data +
                '}';
    }
}
