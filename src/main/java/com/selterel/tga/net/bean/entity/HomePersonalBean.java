/*
 * Wraps an apiVersion string and one HomePersonalDataBean, and copies both to and from a Parcel in
 * the same order.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomePersonalBean implements Parcelable {

    public String apiVersion;
    public HomePersonalDataBean data;

    protected HomePersonalBean(Parcel in) {
        apiVersion = in.readString();
        data = in.readParcelable(HomePersonalDataBean.class.getClassLoader());
    }

    public HomePersonalBean() {
    }

    public static final Creator<HomePersonalBean> CREATOR = new Creator<HomePersonalBean>() {
        @Override
        public HomePersonalBean createFromParcel(Parcel in) {
            return new HomePersonalBean(in);
        }

        @Override
        public HomePersonalBean[] newArray(int size) {
            return new HomePersonalBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apiVersion);
        // writeParcelable also records the class name of data, and the constructor's
        // readParcelable uses HomePersonalDataBean's class loader to rebuild it. A null data is
        // written as null and read back as null.
        dest.writeParcelable(data, flags);
    }

    @Override
    public String toString() {
        return "HomePersonalBean{" +
                "apiVersion='" + apiVersion + '\'' +
                ", data=" + data +
                '}';
    }
}
