/*
 * Carries a stream user's uid, name and avatar through a Parcel as three strings in that order.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraStreamUserBean implements Parcelable {

    public String uid;
    public String name;
    public String avatar;

    /**
     * The only constructor takes a Parcel, so code outside this package or a subclass gets
     * instances from CREATOR.createFromParcel.
     */
    protected CameraStreamUserBean(Parcel in) {
        uid = in.readString();
        name = in.readString();
        avatar = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order uid, name, avatar must match the constructor's reads; null strings survive the
        // round trip.
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeString(avatar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CameraStreamUserBean> CREATOR = new Creator<CameraStreamUserBean>() {
        @Override
        public CameraStreamUserBean createFromParcel(Parcel in) {
            return new CameraStreamUserBean(in);
        }

        @Override
        public CameraStreamUserBean[] newArray(int size) {
            return new CameraStreamUserBean[size];
        }
    };

    @Override
    public String toString() {
        return "CameraStreamUserBean{" +
                "uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }

}
