/*
 * Carries one channel record as sixteen String fields and five int fields, and copies it into and
 * out of an Android Parcel. writeToParcel and the Parcel constructor walk the fields in one shared
 * order, with grade as an int in fourth place and vid, weight, live_source and stream_types as the
 * last four ints. Any field that is added, removed or moved must change in both places together.
 * CREATOR is what Android uses to rebuild the object, and HomePersonalRoomsBean reaches it through
 * readParcelable.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomePersonalRoomsChannelBean implements Parcelable {

    public String id;
    public String name;
    public String avatar;
    /**
     * grade is a primitive int, so an unset value is written as 0 rather than null, unlike the
     * String fields around it.
     */
    public int grade;
    public String url;
    public String status;
    public String broadcast_begin;
    public String broadcast_duration;
    public String videos;
    public String _type;
    public String _subtype;
    public String belle;
    public String domain;
    public String flowers;
    public String followers;
    public String glamours;
    public String tag;
    /**
     * vid, weight, live_source and stream_types are ints placed after all the strings in the
     * parcel layout.
     */
    public int vid;
    public int weight;
    public int live_source;
    public int stream_types;

    /**
     * Reads in the write order. Each read moves the parcel's position on by the size of its type,
     * so confusing a readInt with a readString would misread every later field.
     */
    protected HomePersonalRoomsChannelBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        avatar = in.readString();
        grade = in.readInt();
        url = in.readString();
        status = in.readString();
        broadcast_begin = in.readString();
        broadcast_duration = in.readString();
        videos = in.readString();
        _type = in.readString();
        _subtype = in.readString();
        belle = in.readString();
        domain = in.readString();
        flowers = in.readString();
        followers = in.readString();
        glamours = in.readString();
        tag = in.readString();
        vid = in.readInt();
        weight = in.readInt();
        live_source = in.readInt();
        stream_types = in.readInt();
    }

    public static final Creator<HomePersonalRoomsChannelBean> CREATOR = new Creator<HomePersonalRoomsChannelBean>() {
        @Override
        public HomePersonalRoomsChannelBean createFromParcel(Parcel in) {
            return new HomePersonalRoomsChannelBean(in);
        }

        @Override
        public HomePersonalRoomsChannelBean[] newArray(int size) {
            return new HomePersonalRoomsChannelBean[size];
        }
    };

    public HomePersonalRoomsChannelBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel format, and the constructor above must mirror it line
        // for line.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeInt(grade);
        dest.writeString(url);
        dest.writeString(status);
        dest.writeString(broadcast_begin);
        dest.writeString(broadcast_duration);
        dest.writeString(videos);
        dest.writeString(_type);
        dest.writeString(_subtype);
        dest.writeString(belle);
        dest.writeString(domain);
        dest.writeString(flowers);
        dest.writeString(followers);
        dest.writeString(glamours);
        dest.writeString(tag);
        dest.writeInt(vid);
        dest.writeInt(weight);
        dest.writeInt(live_source);
        dest.writeInt(stream_types);
    }

    @Override
    public String toString() {
        // Used only for readable output. Each String is wrapped in quotes and the ints are not, so
        // a null String prints as 'null' inside quotes.
        return "HomePersonalRoomsChannelBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", grade=" + grade +
                ", url='" + url + '\'' +
                ", status='" + status + '\'' +
                ", broadcast_begin='" + broadcast_begin + '\'' +
                ", broadcast_duration='" + broadcast_duration + '\'' +
                ", videos='" + videos + '\'' +
                ", _type='" + _type + '\'' +
                ", _subtype='" + _subtype + '\'' +
                ", belle='" + belle + '\'' +
                ", domain='" + domain + '\'' +
                ", flowers='" + flowers + '\'' +
                ", followers='" + followers + '\'' +
                ", glamours='" + glamours + '\'' +
                ", tag='" + tag + '\'' +
                ", vid=" + vid +
                ", weight=" + weight +
                ", live_source=" + live_source +
                ", stream_types=" + stream_types +
                '}';
    }
}
