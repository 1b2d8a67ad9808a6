/*
 * Wraps a list of video items for Parcel transport. writeToParcel writes the list as a typed list,
 * and the Parcel constructor rebuilds it with CameraVideoItemsBean.CREATOR.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CameraHomeVideosBean implements Parcelable {

    public Integer totalItems;
    public List<CameraVideoItemsBean> items;

    protected CameraHomeVideosBean(Parcel in) {
        // Mirrors writeToParcel; any field added to one side must be added at the same position on
        // the other.
        items = in.createTypedArrayList(CameraVideoItemsBean.CREATOR);
    }

    public CameraHomeVideosBean() {

    }

    public static final Creator<CameraHomeVideosBean> CREATOR = new Creator<CameraHomeVideosBean>() {
        @Override
        public CameraHomeVideosBean createFromParcel(Parcel in) {
            return new CameraHomeVideosBean(in);
        }

        @Override
        public CameraHomeVideosBean[] newArray(int size) {
            return new CameraHomeVideosBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Elements are written without class names, so the reader must name the element CREATOR.
        dest.writeTypedList(items);
    }

    @Override
    public String toString() {
        return "CameraHomeVideosBean{" +
                "totalItems=" + totalItems +
                ", items=" + items +
                '}';
    }
}
