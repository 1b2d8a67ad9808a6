package com.selterel.tga.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * Sports VIP of the user.
 */
public class SportVipInfo implements Parcelable, Serializable {
    private int type;
    private long expire;
    private int sort;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public SportVipInfo() {
    }

    protected SportVipInfo(Parcel in) {
        this.type = in.readInt();
        this.expire = in.readLong();
        this.sort = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeLong(this.expire);
        dest.writeInt(this.sort);
    }

    public static final Creator<SportVipInfo> CREATOR = new Creator<SportVipInfo>() {
        @Override
        public SportVipInfo createFromParcel(Parcel source) {
            return new SportVipInfo(source);
        }

        @Override
        public SportVipInfo[] newArray(int size) {
            return new SportVipInfo[size];
        }
    };
}
