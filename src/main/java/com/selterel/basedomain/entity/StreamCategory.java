package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * Category of a camera stream channel.
 */
public class StreamCategory implements Parcelable, Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public StreamCategory() {
    }

    protected StreamCategory(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    public static final Creator<StreamCategory> CREATOR = new Creator<StreamCategory>() {
        @Override
        public StreamCategory createFromParcel(Parcel source) {
            return new StreamCategory(source);
        }

        @Override
        public StreamCategory[] newArray(int size) {
            return new StreamCategory[size];
        }
    };
}
