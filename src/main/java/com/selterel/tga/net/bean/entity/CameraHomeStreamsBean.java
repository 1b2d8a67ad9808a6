/*
 * Carries a stream total and a list of stream items through a Parcel. The total goes out with
 * writeValue so that a null Integer survives, and the items go out as a typed list that is read
 * back with the item type's CREATOR.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selterel.basedomain.entity.CameraStreamItemBean;

import java.util.List;

public class CameraHomeStreamsBean implements Parcelable {

    public Integer totalItems;
    public List<CameraStreamItemBean> items;

    /**
     * Reads totalItems and items, mirroring writeToParcel.
     */
    protected CameraHomeStreamsBean(Parcel in) {
        totalItems = (Integer) in.readValue(Integer.class.getClassLoader());
        items = in.createTypedArrayList(CameraStreamItemBean.CREATOR);
    }

    public CameraHomeStreamsBean() {

    }

    public static final Creator<CameraHomeStreamsBean> CREATOR = new Creator<CameraHomeStreamsBean>() {
        @Override
        public CameraHomeStreamsBean createFromParcel(Parcel in) {
            return new CameraHomeStreamsBean(in);
        }

        @Override
        public CameraHomeStreamsBean[] newArray(int size) {
            return new CameraHomeStreamsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the number, so a null total reads back as null and
        // not as zero.
        dest.writeValue(totalItems);
        // The list is read back through CameraStreamItemBean.CREATOR, and a null list stays null.
        dest.writeTypedList(items);
    }

    @Override
    public String toString() {
        return "CameraHomeStreamsBean{" +
                "totalItems=" + totalItems +
                ", items=" + items +
                '}';
    }
}
