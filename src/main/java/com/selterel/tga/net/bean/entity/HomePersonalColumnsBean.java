/*
 * Describes one column: a HomePersonalGameBean, two int counters, a display string and a list of
 * HomePersonalRoomsBean entries. The Parcel constructor mirrors writeToParcel field for field.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomePersonalColumnsBean implements Parcelable {

    public HomePersonalGameBean game;
    public int channels;
    public int viewers;
    /**
     * channelsText is stored apart from channels, and nothing here keeps the two in step. Setting
     * channels to 5 leaves channelsText unchanged.
     */
    public String channelsText;
    public List<HomePersonalRoomsBean> rooms;

    protected HomePersonalColumnsBean(Parcel in) {
        game = in.readParcelable(HomePersonalGameBean.class.getClassLoader());
        channels = in.readInt();
        viewers = in.readInt();
        channelsText = in.readString();
        // createTypedArrayList uses the room CREATOR directly, so no class name is stored for each
        // element. A null list that writeTypedList wrote comes back as null, and an empty list
        // comes back as an empty ArrayList.
        rooms = in.createTypedArrayList(HomePersonalRoomsBean.CREATOR);
    }

    public HomePersonalColumnsBean() {
    }

    public static final Creator<HomePersonalColumnsBean> CREATOR = new Creator<HomePersonalColumnsBean>() {
        @Override
        public HomePersonalColumnsBean createFromParcel(Parcel in) {
            return new HomePersonalColumnsBean(in);
        }

        @Override
        public HomePersonalColumnsBean[] newArray(int size) {
            return new HomePersonalColumnsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(game, flags);
        dest.writeInt(channels);
        dest.writeInt(viewers);
        dest.writeString(channelsText);
        // This must stay last so that it matches the createTypedArrayList call at the end of the
        // constructor.
        dest.writeTypedList(rooms);
    }

    @Override
    public String toString() {
        return "HomePersonalColumnsBean{" +
                "game=" + game +
                ", channels=" + channels +
                ", viewers=" + viewers +
                ", channelsText='" + channelsText + '\'' +
                ", rooms=" + rooms +
                '}';
    }
}
