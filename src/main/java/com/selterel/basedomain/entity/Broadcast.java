/*
 * Describes one broadcast of a room, either live or a replay according to LiveType, and lets
 * Android pass it between components as a Parcelable. The no-arg constructor plus setters build
 * it, and writeToParcel flattens it. The Parcel constructor, reached through CREATOR, reads the
 * same values back in the same sequence.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Broadcast implements Parcelable{

    /**
     * The two LiveType values that its field comment lists.
     */
    public static final int TYPE_LIVE = 1;
    public static final int TYPE_REPLAY = 2;

    /**
     * 2:录播，1:直播
     */
    private int LiveType;

    /**
     * Ints default to 0 and Strings to null, and both travel through the parcel unchanged.
     */
    private int LiveStreamType;
    private int RoomId;
    private String BeginTime;
    private int GameId;
    private String GameName;
    private String Title;
    private String Html;
    private String Address;
    private String Model;

    public int getLiveStreamType() {
        return LiveStreamType;
    }

    public void setLiveStreamType(int LiveStreamType) {
        this.LiveStreamType = LiveStreamType;
    }

    public int getRoomId() {
        return RoomId;
    }

    public void setRoomId(int RoomId) {
        this.RoomId = RoomId;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public int getGameId() {
        return GameId;
    }

    public void setGameId(int GameId) {
        this.GameId = GameId;
    }

    public String getGameName() {
        return GameName;
    }

    public void setGameName(String GameName) {
        this.GameName = GameName;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getHtml() {
        return Html;
    }

    public void setHtml(String Html) {
        this.Html = Html;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public int getLiveType() {
        return LiveType;
    }

    /**
     * Stores the value unchecked, so values other than TYPE_LIVE and TYPE_REPLAY are kept and
     * parcelled as given.
     */
    public void setLiveType(int liveType) {
        LiveType = liveType;
    }

    /**
     * Prints only the stream type, room, game and text fields; LiveType, BeginTime, Address and
     * Model are not included.
     */
    @Override
    public String toString() {
        return "Broadcast{" +
                ", LiveStreamType=" + LiveStreamType +
                ", RoomId=" + RoomId +
                ", GameId=" + GameId +
                ", GameName='" + GameName + '\'' +
                ", Title='" + Title + '\'' +
                ", Html='" + Html + '\'' +
                '}';
    }

    /**
     * 0 declares that the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * These ten fields go into the parcel, in this order. LiveType and Model are
     * written last. A copy rebuilt from a Parcel therefore keeps its LiveType and Model.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.LiveStreamType);
        dest.writeInt(this.RoomId);
        dest.writeString(this.BeginTime);
        dest.writeInt(this.GameId);
        dest.writeString(this.GameName);
        dest.writeString(this.Title);
        dest.writeString(this.Html);
        dest.writeString(this.Address);
        dest.writeInt(this.LiveType);
        dest.writeString(this.Model);
    }

    public Broadcast() {
    }

    /**
     * Must mirror writeToParcel exactly: the reads go int, int, string, int, four strings, int,
     * string, and any change on one side alone shifts every later field.
     */
    protected Broadcast(Parcel in) {
        this.LiveStreamType = in.readInt();
        this.RoomId = in.readInt();
        this.BeginTime = in.readString();
        this.GameId = in.readInt();
        this.GameName = in.readString();
        this.Title = in.readString();
        this.Html = in.readString();
        this.Address = in.readString();
        this.LiveType = in.readInt();
        this.Model = in.readString();
    }

    /**
     * Looked up by Android under this name when unparcelling; newArray gives an array of nulls of
     * the requested size.
     */
    public static final Parcelable.Creator<Broadcast> CREATOR = new Parcelable.Creator<Broadcast>() {
        @Override
        public Broadcast createFromParcel(Parcel source) {
            return new Broadcast(source);
        }

        @Override
        public Broadcast[] newArray(int size) {
            return new Broadcast[size];
        }
    };
}
