/*
 * Holds one room entry as a preview string, a viewer count and three nested Parcelable beans for
 * game, channel and tag, and flattens it into a Parcel. writeToParcel and the Parcel constructor
 * must agree on the order: string, game, channel, int, tag. Each nested bean is written through
 * its own writeToParcel and rebuilt through its own CREATOR.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HomePersonalRoomsBean implements Parcelable {

    public String preview;
    public HomePersonalRoomsGameBean game;
    public HomePersonalRoomsChannelBean channel;
    public int viewers;
    public HomePersonalRoomsTagBean tag;

    protected HomePersonalRoomsBean(Parcel in) {
        preview = in.readString();
        // Each readParcelable is given the nested class's loader so that class's CREATOR can be
        // found. A nested bean written as null is read back as null.
        game = in.readParcelable(HomePersonalRoomsGameBean.class.getClassLoader());
        channel = in.readParcelable(HomePersonalRoomsChannelBean.class.getClassLoader());
        viewers = in.readInt();
        tag = in.readParcelable(HomePersonalRoomsTagBean.class.getClassLoader());
    }

    public static final Creator<HomePersonalRoomsBean> CREATOR = new Creator<HomePersonalRoomsBean>() {
        @Override
        public HomePersonalRoomsBean createFromParcel(Parcel in) {
            return new HomePersonalRoomsBean(in);
        }

        @Override
        public HomePersonalRoomsBean[] newArray(int size) {
            return new HomePersonalRoomsBean[size];
        }
    };

    public HomePersonalRoomsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(preview);
        // The caller's flags are passed on to each nested bean unchanged.
        dest.writeParcelable(game, flags);
        dest.writeParcelable(channel, flags);
        dest.writeInt(viewers);
        dest.writeParcelable(tag, flags);
    }

    @Override
    public String toString() {
        return "HomePersonalRoomsBean{" +
                "preview='" + preview + '\'' +
                ", game=" + game +
                ", channel=" + channel +
                ", viewers=" + viewers +
                ", tag=" + tag +
                '}';
    }
}
