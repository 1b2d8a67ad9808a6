/*
 * Holds one page of camera stream items with its total count, offset and limit, and carries it
 * across Android Parcels. writeToParcel and the Parcel constructor must handle the same four
 * values in the same order, and the item list is rebuilt through CameraStreamItemBean.CREATOR.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CameraStreamDataBean implements Parcelable {

    /**
     * Boxed Integer so an absent value stays null; writeValue tags the type, so null survives the
     * parcel round trip for all three counters.
     */
    public Integer totalItems;
    public Integer offset;
    public Integer limit;
    public List<CameraStreamItemBean> items;

    @Override
    public String toString() {
        return "CameraStreamDataBean{" +
                "totalItems=" + totalItems +
                ", offset=" + offset +
                ", limit=" + limit +
                ", items=" + items +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.totalItems);
        dest.writeValue(this.offset);
        dest.writeValue(this.limit);
        // A null list is written as a length marker of its own, and createTypedArrayList then
        // returns null rather than an empty list.
        dest.writeTypedList(this.items);
    }

    public CameraStreamDataBean() {
    }

    protected CameraStreamDataBean(Parcel in) {
        this.totalItems = (Integer) in.readValue(Integer.class.getClassLoader());
        this.offset = (Integer) in.readValue(Integer.class.getClassLoader());
        this.limit = (Integer) in.readValue(Integer.class.getClassLoader());
        this.items = in.createTypedArrayList(CameraStreamItemBean.CREATOR);
    }

    public static final Creator<CameraStreamDataBean> CREATOR = new Creator<CameraStreamDataBean>() {
        @Override
        public CameraStreamDataBean createFromParcel(Parcel source) {
            return new CameraStreamDataBean(source);
        }

        @Override
        public CameraStreamDataBean[] newArray(int size) {
            return new CameraStreamDataBean[size];
        }
    };
}
