/*
 * Holds one point as primitive longitude and latitude doubles and parcels them as two raw doubles.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraStreamLocationGeoBean implements Parcelable {

    /**
     * Primitives default to 0.0, so an unset point reads as 0.0, 0.0, the same as a real point at
     * that spot.
     */
    public double longitude;
    public double latitude;

    @Override
    public String toString() {
        return "CameraStreamLocationGeoBean{" +
                "longitude=" + longitude +
                ", latitude=" + latitude +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written longitude then latitude and read back in that order; if only the read side were
        // swapped, a point written as 10.5, 50.2 would return latitude 10.5 and longitude 50.2.
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
    }

    public CameraStreamLocationGeoBean() {
    }

    protected CameraStreamLocationGeoBean(Parcel in) {
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
    }

    public static final Creator<CameraStreamLocationGeoBean> CREATOR = new Creator<CameraStreamLocationGeoBean>() {
        @Override
        public CameraStreamLocationGeoBean createFromParcel(Parcel source) {
            return new CameraStreamLocationGeoBean(source);
        }

        @Override
        public CameraStreamLocationGeoBean[] newArray(int size) {
            return new CameraStreamLocationGeoBean[size];
        }
    };
}
