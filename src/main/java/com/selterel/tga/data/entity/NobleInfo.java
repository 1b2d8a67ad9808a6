package com.selterel.tga.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * Noble rank of the user and when it expires.
 */
public class NobleInfo implements Parcelable, Serializable {
    private int level;
    private long expireTime;
    private long protectTime;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getProtectTime() {
        return protectTime;
    }

    public void setProtectTime(long protectTime) {
        this.protectTime = protectTime;
    }

    public NobleInfo() {
    }

    protected NobleInfo(Parcel in) {
        this.level = in.readInt();
        this.expireTime = in.readLong();
        this.protectTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.level);
        dest.writeLong(this.expireTime);
        dest.writeLong(this.protectTime);
    }

    public static final Creator<NobleInfo> CREATOR = new Creator<NobleInfo>() {
        @Override
        public NobleInfo createFromParcel(Parcel source) {
            return new NobleInfo(source);
        }

        @Override
        public NobleInfo[] newArray(int size) {
            return new NobleInfo[size];
        }
    };
}
