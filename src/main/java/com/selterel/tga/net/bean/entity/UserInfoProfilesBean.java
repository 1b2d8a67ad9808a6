/*
 * Holds the profile counters, balance and experience values nested inside UserInfoBean, and
 * parcels them in a fixed field order. writeToParcel and the Parcel constructor must share that
 * order.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoProfilesBean implements Parcelable {
    public String subscripted;
    public String domain;
    public String myliveroomcount;
    public int subscriptedcount;
    public String userbalance;
    /**
     * May be null, because writeIntArray records a null array and createIntArray returns null for
     * it.
     */
    public int[] userexp;

    public static final Creator<UserInfoProfilesBean> CREATOR = new Creator<UserInfoProfilesBean>() {
        @Override
        public UserInfoProfilesBean createFromParcel(Parcel in) {
            return new UserInfoProfilesBean(in);
        }

        @Override
        public UserInfoProfilesBean[] newArray(int size) {
            return new UserInfoProfilesBean[size];
        }
    };

    public UserInfoProfilesBean() {

    }

    protected UserInfoProfilesBean(Parcel in) {
        subscripted = in.readString();
        domain = in.readString();
        myliveroomcount = in.readString();
        subscriptedcount = in.readInt();
        userbalance = in.readString();
        // Read last because writeToParcel writes it last.
        userexp = in.createIntArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subscripted);
        dest.writeString(domain);
        dest.writeString(myliveroomcount);
        dest.writeInt(subscriptedcount);
        dest.writeString(userbalance);
        dest.writeIntArray(userexp);
    }
}
