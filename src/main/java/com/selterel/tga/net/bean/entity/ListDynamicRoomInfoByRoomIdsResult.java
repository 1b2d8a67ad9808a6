/*
 * Pairs a living-room count with a list of DynamicVideoInfo entries and supports both Parcelable
 * and Serializable. The parcel holds the int count first and then the list written by writeList.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selterel.basedomain.entity.DynamicVideoInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ListDynamicRoomInfoByRoomIdsResult implements
        Parcelable, Serializable {

    public static final Parcelable.Creator<ListDynamicRoomInfoByRoomIdsResult> CREATOR = new Parcelable.Creator<ListDynamicRoomInfoByRoomIdsResult>() {

        @Override
        public ListDynamicRoomInfoByRoomIdsResult createFromParcel(Parcel source) {
            return new ListDynamicRoomInfoByRoomIdsResult(source);
        }

        @Override
        public ListDynamicRoomInfoByRoomIdsResult[] newArray(int size) {
            return new ListDynamicRoomInfoByRoomIdsResult[size];
        }
    };

    public int LivingRoomCount;
    public List<DynamicVideoInfo> Data;

    protected ListDynamicRoomInfoByRoomIdsResult(Parcel in) {
        LivingRoomCount = in.readInt();
        // Data is set to a new ArrayList before readList fills it, so an object rebuilt from a
        // parcel holds a list object, never null.
        Data = new ArrayList<DynamicVideoInfo>();
        in.readList(Data, getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(LivingRoomCount);
        // Each element is written through Parcel's generic value writing, so the element type must
        // be one Parcel can write.
        dest.writeList(Data);
    }

}
