package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wrapper for one status code. Using Integer lets a missing value stay null instead of 0.
 */
public class StatusBean implements Parcelable {

    public Integer status;

    /**
     * Both this constructor and writeToParcel handle the status field, so the parcel layout is the
     * same on both sides and they must change together.
     */
    protected StatusBean(Parcel in) {
        status = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<StatusBean> CREATOR = new Creator<StatusBean>() {
        @Override
        public StatusBean createFromParcel(Parcel in) {
            return new StatusBean(in);
        }

        @Override
        public StatusBean[] newArray(int size) {
            return new StatusBean[size];
        }
    };

    public StatusBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
    }

    @Override
    public String toString() {
        return "StatusBean{" +
                "status=" + status +
                '}';
    }
}
