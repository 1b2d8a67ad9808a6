/*
 * Wraps a single status code as a public Integer field and implements Parcelable with the standard
 * CREATOR hook.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginStatusRawBean implements Parcelable {

    /**
     * status : 0
     */

    public Integer status;

    @Override
    public String toString() {
        return "LoginStatusRawBean{" +
                "status=" + status +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected LoginStatusRawBean(Parcel in) {
    }

    public static final Creator<LoginStatusRawBean> CREATOR = new Creator<LoginStatusRawBean>() {
        @Override
        public LoginStatusRawBean createFromParcel(Parcel source) {
            return new LoginStatusRawBean(source);
        }

        @Override
        public LoginStatusRawBean[] newArray(int size) {
            return new LoginStatusRawBean[size];
        }
    };
}
