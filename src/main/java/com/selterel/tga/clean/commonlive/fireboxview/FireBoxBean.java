/*
 * Holds a box level, text, count and display metrics and writes them to and reads them from a
 * Parcel, with CREATOR rebuilding instances on the receiving side.
 */
package com.selterel.tga.clean.commonlive.fireboxview;

import android.os.Parcel;
import android.os.Parcelable;

import com.selterel.livecore.animload.entity.LwfDisplayMetrics;

public class FireBoxBean implements Parcelable {

    public int boxLevel;

    public String text;

    public int boxCount;

    public LwfDisplayMetrics displayMetrics;
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.boxLevel);
        dest.writeString(this.text);
        dest.writeInt(this.boxCount);
        dest.writeSerializable(this.displayMetrics);
    }

    public FireBoxBean() {
    }

    protected FireBoxBean(Parcel in) {
        this.boxLevel = in.readInt();
        this.text = in.readString();
        this.boxCount = in.readInt();
        this.displayMetrics = (LwfDisplayMetrics) in.readSerializable();
    }

    /**
     * CREATOR is what Parcel unmarshalling looks up to rebuild the bean.
     */
    public static final Creator<FireBoxBean> CREATOR = new Creator<FireBoxBean>() {
        @Override
        public FireBoxBean createFromParcel(Parcel source) {
            return new FireBoxBean(source);
        }

        @Override
        public FireBoxBean[] newArray(int size) {
            return new FireBoxBean[size];
        }
    };
}
