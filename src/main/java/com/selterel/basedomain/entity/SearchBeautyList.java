/*
 * Wraps one batch of anchor search results: a reported total and a list of SearchBeauty items. In
 * a Parcel it writes the count first and then the list. The list is read back with
 * SearchBeauty.CREATOR, so the write and read order of both classes must agree.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能：
 * 1.直播搜索主播列表
 */

public class SearchBeautyList implements Parcelable, Serializable {
    /**
     * Nothing here ties this to items.size(), so the two can differ, for example a total of 120
     * with 20 items in the list.
     */
    private int totalItems;
    private ArrayList<SearchBeauty> items;

    public int getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    public ArrayList<SearchBeauty> getItems() {
        return items;
    }

    public void setItems(ArrayList<SearchBeauty> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalItems);
        // A null list is written with length -1 and comes back null from createTypedArrayList; an
        // empty list comes back as a new empty ArrayList.
        dest.writeTypedList(this.items);
    }

    public SearchBeautyList() {
    }

    protected SearchBeautyList(Parcel in) {
        this.totalItems = in.readInt();
        this.items = in.createTypedArrayList(SearchBeauty.CREATOR);
    }

    public static final Parcelable.Creator<SearchBeautyList> CREATOR = new Parcelable.Creator<SearchBeautyList>() {
        @Override
        public SearchBeautyList createFromParcel(Parcel source) {
            return new SearchBeautyList(source);
        }

        @Override
        public SearchBeautyList[] newArray(int size) {
            return new SearchBeautyList[size];
        }
    };

    @Override
    public String toString() {
        return "SearchBeautyList{" +
                "totalItems=" + totalItems +
                ", items=" + items +
                '}';
    }
}
