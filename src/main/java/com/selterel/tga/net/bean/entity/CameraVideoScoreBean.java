/*
 * Holds a video's score figures: an overall value, three value and total pairs, a count and a
 * type. writeToParcel writes the seven strings and then the two Integers with writeValue, and the
 * Parcel constructor reads them back in that order, so a change to either method must be mirrored
 * in the other.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraVideoScoreBean implements Parcelable {

    public String  overall;
    public String  master_total;
    public String  master;
    public String  fun_total;
    public String  fun;
    public String  teach_total;
    public String  teach;
    /**
     * count and type are boxed so they can be null; writeValue and readValue keep null distinct
     * from zero.
     */
    public Integer count;
    public Integer type;

    /**
     * Seven strings are read in writeToParcel's order. Because all share one type, a reordered
     * pair swaps values without any error. count and type follow as nullable values.
     */
    protected CameraVideoScoreBean(Parcel in) {
        overall = in.readString();
        master_total = in.readString();
        master = in.readString();
        fun_total = in.readString();
        fun = in.readString();
        teach_total = in.readString();
        teach = in.readString();
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        type = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Leaves every field null.
     */
    public CameraVideoScoreBean() {

    }

    public static final Creator<CameraVideoScoreBean> CREATOR = new Creator<CameraVideoScoreBean>() {
        @Override
        public CameraVideoScoreBean createFromParcel(Parcel in) {
            return new CameraVideoScoreBean(in);
        }

        @Override
        public CameraVideoScoreBean[] newArray(int size) {
            return new CameraVideoScoreBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(overall);
        dest.writeString(master_total);
        dest.writeString(master);
        dest.writeString(fun_total);
        dest.writeString(fun);
        dest.writeString(teach_total);
        dest.writeString(teach);
        // writeValue writes a type tag before each number; readValue in the constructor needs that
        // tag to rebuild the Integer or return null.
        dest.writeValue(count);
        dest.writeValue(type);
    }

    @Override
    public String toString() {
        return "CameraVideoScoreBean{" +
                "overall='" + overall + '\'' +
                ", master_total='" + master_total + '\'' +
                ", master='" + master + '\'' +
                ", fun_total='" + fun_total + '\'' +
                ", fun='" + fun + '\'' +
                ", teach_total='" + teach_total + '\'' +
                ", teach='" + teach + '\'' +
                ", count=" + count +
                ", type=" + type +
                '}';
    }
}
