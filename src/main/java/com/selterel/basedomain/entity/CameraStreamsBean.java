/*
 * Wraps an API version string around one CameraStreamDataBean page and parcels the version before
 * the nested data.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraStreamsBean implements Parcelable {

    public String apiVersion;
    public CameraStreamDataBean data;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.apiVersion);
        // writeParcelable stores the class name so readParcelable, given CameraStreamDataBean's
        // loader, can find its CREATOR; null data is read back as null.
        dest.writeParcelable(this.data, flags);
    }

    public CameraStreamsBean() {
    }

    protected CameraStreamsBean(Parcel in) {
        this.apiVersion = in.readString();
        this.data = in.readParcelable(CameraStreamDataBean.class.getClassLoader());
    }

    public static final Creator<CameraStreamsBean> CREATOR = new Creator<CameraStreamsBean>() {
        @Override
        public CameraStreamsBean createFromParcel(Parcel source) {
            return new CameraStreamsBean(source);
        }

        @Override
        public CameraStreamsBean[] newArray(int size) {
            return new CameraStreamsBean[size];
        }
    };

    /**
     * Prints the nested data through CameraStreamDataBean.toString, which in turn prints each
     * item.
     */
    @Override
    public String toString() {
        return "CameraStreamsBean{" +
                "apiVersion='" + apiVersion + '\'' +
                ", QuickData=" + data +
                '}';
    }
}
