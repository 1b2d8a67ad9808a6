/*
 * Holds one page of video items together with its total, offset and limit. writeToParcel writes
 * the item list as a typed list, and the Parcel constructor rebuilds it through
 * CameraVideoItemsBean.CREATOR, which reads each element without a class name.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CameraVideoDataBean implements Parcelable {

    public Integer totalItems;
    public Integer offset;
    public Integer limit;
    public List<CameraVideoItemsBean> items;

    /**
     * Leaves every field null.
     */
    public CameraVideoDataBean() {

    }

    protected CameraVideoDataBean(Parcel in) {
        // Returns null if a null list was written, and otherwise a new list of the written size.
        items = in.createTypedArrayList(CameraVideoItemsBean.CREATOR);
    }

    public static final Creator<CameraVideoDataBean> CREATOR = new Creator<CameraVideoDataBean>() {
        @Override
        public CameraVideoDataBean createFromParcel(Parcel in) {
            return new CameraVideoDataBean(in);
        }

        @Override
        public CameraVideoDataBean[] newArray(int size) {
            return new CameraVideoDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(items);
    }

    @Override
    public String toString() {
        return "CameraVideoDataBean{" +
                "totalItems=" + totalItems +
                ", offset=" + offset +
                ", limit=" + limit +
                ", items=" + items +
                '}';
    }
}
