/*
 * Holds one fire box's id, type, text and display metrics, and carries them between components as
 * a Parcelable. writeToParcel writes boxType, text, boxId and displayMetrics, and the Parcel
 * constructor must read them back in exactly that order, or the values shift into the wrong
 * fields. displayMetrics goes through Java serialization, so LwfDisplayMetrics must be
 * Serializable.
 */
package com.selterel.tga.clean.view.lwfview.fireboxview;

import android.os.Parcel;
import android.os.Parcelable;

import com.selterel.livecore.animload.entity.LwfDisplayMetrics;

public class FireBoxBean implements Parcelable {
    public int boxId;
    public int boxType;
    public String text;
    public LwfDisplayMetrics displayMetrics;

    public static final Creator<FireBoxBean> CREATOR = new Creator<FireBoxBean>() {
        @Override
        public FireBoxBean createFromParcel(Parcel in) {
            return new FireBoxBean(in);
        }

        @Override
        public FireBoxBean[] newArray(int size) {
            return new FireBoxBean[size];
        }
    };

    /**
     * Lets callers build a bean by setting its public fields; the Parcel constructor is used only
     * by CREATOR.
     */
    public FireBoxBean() {

    }


    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.boxType);
        dest.writeString(this.text);
        dest.writeInt(this.boxId);
        dest.writeSerializable(this.displayMetrics);
    }

    protected FireBoxBean(Parcel in) {
        this.boxType = in.readInt();
        this.text = in.readString();
        this.boxId = in.readInt();
        this.displayMetrics = (LwfDisplayMetrics) in.readSerializable();
    }
}
