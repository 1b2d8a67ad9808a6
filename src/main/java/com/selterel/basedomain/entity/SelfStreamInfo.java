/*
 * Bundles the result of a stream lookup: a live URL, a status code, a message and a list of
 * SelfStream entries. The list is written with writeTypedList and rebuilt with SelfStream.CREATOR,
 * so the Parcel order of both classes must agree.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class SelfStreamInfo implements Parcelable, Serializable {
    /**
     * The fields have package access, so code in this package can set them without the setters.
     */
    String liveUrl;
    int status;
    String message;
    ArrayList<SelfStream> urls;

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<SelfStream> getUrls() {
        return urls;
    }

    public void setUrls(ArrayList<SelfStream> urls) {
        this.urls = urls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.liveUrl);
        dest.writeInt(this.status);
        dest.writeString(this.message);
        // Each entry is written in place by its own writeToParcel. A null list comes back null,
        // and an empty one comes back as an empty ArrayList.
        dest.writeTypedList(this.urls);
    }

    public SelfStreamInfo() {
    }

    protected SelfStreamInfo(Parcel in) {
        this.liveUrl = in.readString();
        this.status = in.readInt();
        this.message = in.readString();
        this.urls = in.createTypedArrayList(SelfStream.CREATOR);
    }

    public static final Parcelable.Creator<SelfStreamInfo> CREATOR = new Parcelable.Creator<SelfStreamInfo>() {
        @Override
        public SelfStreamInfo createFromParcel(Parcel source) {
            return new SelfStreamInfo(source);
        }

        @Override
        public SelfStreamInfo[] newArray(int size) {
            return new SelfStreamInfo[size];
        }
    };

    /**
     * Printing urls relies on SelfStream.toString, which SelfStream does not override, so each
     * entry shows as its class name and hash code.
     */
    @Override
    public String toString() {
        return "SelfStreamInfo{" +
                "liveUrl='" + liveUrl + '\'' +
                ", status=" + status +
                ", message='" + message + '\'' +
                ", urls=" + urls +
                '}';
    }
}
