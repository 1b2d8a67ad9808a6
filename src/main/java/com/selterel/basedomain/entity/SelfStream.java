/*
 * Describes one stream link: a URL, its resolution, an optional time-move flag and an extra
 * string. It is Parcelable and Serializable, and its Parcel writes and reads follow one shared
 * order.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SelfStream implements Parcelable, Serializable {
    private String securityUrl;
    private String resolution;
    /**
     * A boxed Boolean with three states: true, false or null. It and ext have package access, so
     * code in this package can reach them without the accessors.
     */
    Boolean timeMove;
    String ext;

    public String getSecurityUrl() {
        return securityUrl;
    }

    public String getResolution() {
        return resolution;
    }

    public Boolean getTimeMove() {
        return timeMove;
    }

    public void setSecurityUrl(String securityUrl) {
        this.securityUrl = securityUrl;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setTimeMove(Boolean timeMove) {
        this.timeMove = timeMove;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getExt() {
        return ext;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.securityUrl);
        dest.writeString(this.resolution);
        // writeValue writes a type tag before the value, so null is kept and comes back as null
        // rather than false.
        dest.writeValue(this.timeMove);
        dest.writeString(this.ext);
    }

    public SelfStream() {
    }

    protected SelfStream(Parcel in) {
        this.securityUrl = in.readString();
        this.resolution = in.readString();
        // readValue returns Object, so the result is cast back to Boolean; a null written above
        // yields null here.
        this.timeMove = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.ext = in.readString();
    }

    public static final Parcelable.Creator<SelfStream> CREATOR = new Parcelable.Creator<SelfStream>() {
        @Override
        public SelfStream createFromParcel(Parcel source) {
            return new SelfStream(source);
        }

        @Override
        public SelfStream[] newArray(int size) {
            return new SelfStream[size];
        }
    };
}
