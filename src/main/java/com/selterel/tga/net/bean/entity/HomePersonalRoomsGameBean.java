/*
 * Holds a game entry as five String fields and copies them through an Android Parcel, writing and
 * reading them in the order Id, id, Name, name, tag.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomePersonalRoomsGameBean implements Parcelable {

    /**
     * Id and id, like Name and name, are separate fields that differ only in case. Each has its
     * own slot in the parcel, and neither is copied into the other.
     */
    public String Id;
    public String id;
    public String Name;
    public String name;
    public String tag;

    /**
     * Must read in the same order writeToParcel writes. A mismatch would swap the paired fields
     * without any error.
     */
    protected HomePersonalRoomsGameBean(Parcel in) {
        Id = in.readString();
        id = in.readString();
        Name = in.readString();
        name = in.readString();
        tag = in.readString();
    }

    public static final Creator<HomePersonalRoomsGameBean> CREATOR = new Creator<HomePersonalRoomsGameBean>() {
        @Override
        public HomePersonalRoomsGameBean createFromParcel(Parcel in) {
            return new HomePersonalRoomsGameBean(in);
        }

        @Override
        public HomePersonalRoomsGameBean[] newArray(int size) {
            return new HomePersonalRoomsGameBean[size];
        }
    };

    public HomePersonalRoomsGameBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(id);
        dest.writeString(Name);
        dest.writeString(name);
        dest.writeString(tag);
    }

    @Override
    public String toString() {
        return "HomePersonalRoomsGameBean{" +
                "Id='" + Id + '\'' +
                ", id='" + id + '\'' +
                ", Name='" + Name + '\'' +
                ", name='" + name + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }
}
