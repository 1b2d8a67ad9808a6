/*
 * Holds one camera stream channel as public String fields plus a nested StreamCategory, and lets
 * Android pass it between components as a Parcelable. writeToParcel writes the fifteen strings and
 * then the category. The Parcel constructor reads them back in that same sequence.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraStreamChannelBean implements Parcelable {

    /**
     * Fields are public with no accessors, so any caller can change them directly; counts such as
     * flowers and followers are kept as Strings without parsing.
     */
    public String id;
    public String name;
    public String avatar;
    public String url;
    public String status;
    public String broadcast_begin;
    public String broadcast_duration;
    /**
     * Declared among the strings but parcelled last, after stream_id, in both directions.
     */
    public StreamCategory stream_category;
    public String domain;
    public String flowers;
    public String followers;
    public String glamours;
    public String tag;

    public String live_source;

    public String stream_types;

    public String stream_id;


    protected CameraStreamChannelBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        avatar = in.readString();
        url = in.readString();
        status = in.readString();
        broadcast_begin = in.readString();
        broadcast_duration = in.readString();
        domain = in.readString();
        flowers = in.readString();
        followers = in.readString();
        glamours = in.readString();
        tag = in.readString();
        live_source = in.readString();
        stream_types = in.readString();
        stream_id = in.readString();
        // Reads the category with StreamCategory's own class loader so the nested Parcelable type
        // can be resolved; this read must stay last because writeToParcel writes it last.
        stream_category = in.readParcelable(StreamCategory.class.getClassLoader());

    }

    /**
     * Leaves every field null for callers to fill.
     */
    public CameraStreamChannelBean() {
    }

    public static final Creator<CameraStreamChannelBean> CREATOR = new Creator<CameraStreamChannelBean>() {
        @Override
        public CameraStreamChannelBean createFromParcel(Parcel in) {
            return new CameraStreamChannelBean(in);
        }

        @Override
        public CameraStreamChannelBean[] newArray(int size) {
            return new CameraStreamChannelBean[size];
        }
    };

    /**
     * 0 declares no file descriptors in the parcelled data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.url);
        dest.writeString(this.status);
        dest.writeString(this.broadcast_begin);
        dest.writeString(this.broadcast_duration);
        dest.writeString(this.domain);
        dest.writeString(this.flowers);
        dest.writeString(this.followers);
        dest.writeString(this.glamours);
        dest.writeString(this.tag);
        dest.writeString(this.live_source);
        dest.writeString(this.stream_types);
        dest.writeString(this.stream_id);
        // Passes the caller's flags on to the nested category's own writeToParcel.
        dest.writeParcelable(this.stream_category, flags);
    }

    /**
     * Omits stream_category, live_source, stream_types and stream_id.
     */
    @Override
    public String toString() {
        return "CameraStreamChannelBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", url='" + url + '\'' +
                ", status='" + status + '\'' +
                ", broadcast_begin='" + broadcast_begin + '\'' +
                ", broadcast_duration='" + broadcast_duration + '\'' +
                ", domain='" + domain + '\'' +
                ", flowers='" + flowers + '\'' +
                ", followers='" + followers + '\'' +
                ", glamours='" + glamours + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }
}
