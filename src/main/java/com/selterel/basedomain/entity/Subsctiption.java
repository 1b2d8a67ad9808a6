/*
 * Describes a subscribed room: its domain, id, name, host certification, subscription count, start
 * time, live state, game and link target. It moves between Android components as a Parcelable and
 * can also be Java-serialized. Identity is the pair of RoomId and Domain, since equals and
 * hashCode use only those two, so entries that differ in any other field still match in
 * collections. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * and CREATOR links that constructor to Android's unparceling.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Subsctiption implements Parcelable, Serializable {
    /**
     * Fixed serial version, so serialized copies stay readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 3226405988905153529L;

    private String Domain;
    private int RoomId;
    private String RoomName;
    private String Avatar;
    private String AnchorCertification;
    private int SubscriptionCount;
    private String BeginTime;
    private String RoomDesc;
    private boolean IsSubscription;
    private boolean IsLive;
    private int GameId;
    private String GameName;
    private int LiveSourceType;
    private int LiveStreamType;
    private int HrefType;
    private String HrefTarget;
    private int RoomGrade;

    public int getHrefType() {
        return HrefType;
    }

    public void setHrefType(int hrefType) {
        HrefType = hrefType;
    }

    public String getHrefTarget() {
        return HrefTarget;
    }

    public void setHrefTarget(String hrefTarget) {
        HrefTarget = hrefTarget;
    }

    public String getDomain() {
        return Domain;
    }

    public void setDomain(String domain) {
        Domain = domain;
    }

    public int getRoomId() {
        return RoomId;
    }

    public void setRoomId(int roomId) {
        RoomId = roomId;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String roomName) {
        RoomName = roomName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getAnchorCertification() {
        return AnchorCertification;
    }

    public void setAnchorCertification(String anchorCertification) {
        AnchorCertification = anchorCertification;
    }

    public int getSubscriptionCount() {
        return SubscriptionCount;
    }

    public void setSubscriptionCount(int subscriptionCount) {
        SubscriptionCount = subscriptionCount;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String beginTime) {
        BeginTime = beginTime;
    }

    public String getRoomDesc() {
        return RoomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        RoomDesc = roomDesc;
    }

    public boolean isSubscription() {
        return IsSubscription;
    }

    public void setIsSubscription(boolean isSubscription) {
        IsSubscription = isSubscription;
    }

    public boolean isLive() {
        return IsLive;
    }

    public void setLive(boolean live) {
        IsLive = live;
    }

    public int getGameId() {
        return GameId;
    }

    public void setGameId(int gameId) {
        GameId = gameId;
    }

    public String getGameName() {
        return GameName;
    }

    public void setGameName(String gameName) {
        GameName = gameName;
    }

    public int getLiveSourceType() {
        return LiveSourceType;
    }

    public void setLiveSourceType(int liveSourceType) {
        LiveSourceType = liveSourceType;
    }

    public int getLiveStreamType() {
        return LiveStreamType;
    }

    public void setLiveStreamType(int liveStreamType) {
        LiveStreamType = liveStreamType;
    }

    public int getRoomGrade() {
        return RoomGrade;
    }

    public void setRoomGrade(int roomGrade) {
        RoomGrade = roomGrade;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also accepts subclasses and rejects null, so equals(null) returns false.
        if (obj instanceof Subsctiption) {
            Subsctiption subsctiption = (Subsctiption) obj;
            // RoomId is compared first; a null Domain equals only another null Domain.
            return this.RoomId == subsctiption.getRoomId()
                    && (this.Domain == null ? subsctiption.getDomain() == null
                    : this.Domain.equals(subsctiption.getDomain()));
        }
        return false;
    }

    /**
     * Uses the same fields as equals, RoomId plus Domain.
     */
    @Override
    public int hashCode() {
        // For example, RoomId 5 with a null Domain hashes to 31 * 5 + 0 = 155, and any object
        // equal to it has the same id and a null Domain, so it hashes the same.
        return 31 * RoomId + (Domain != null ? Domain.hashCode() : 0);
    }


    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public String toString() {
        return "Subsctiption{" +
                "Domain='" + Domain + '\'' +
                ", RoomId=" + RoomId +
                ", RoomName='" + RoomName + '\'' +
                ", Avatar='" + Avatar + '\'' +
                ", AnchorCertification='" + AnchorCertification + '\'' +
                ", SubscriptionCount=" + SubscriptionCount +
                ", BeginTime='" + BeginTime + '\'' +
                ", RoomDesc='" + RoomDesc + '\'' +
                ", IsSubscription=" + IsSubscription +
                ", IsLive=" + IsLive +
                ", GameId=" + GameId +
                ", GameName='" + GameName + '\'' +
                ", LiveSourceType=" + LiveSourceType +
                ", LiveStreamType=" + LiveStreamType +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Domain);
        dest.writeInt(this.RoomId);
        dest.writeString(this.RoomName);
        dest.writeString(this.Avatar);
        dest.writeString(this.AnchorCertification);
        dest.writeInt(this.SubscriptionCount);
        dest.writeString(this.BeginTime);
        dest.writeString(this.RoomDesc);
        dest.writeByte(this.IsSubscription ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsLive ? (byte) 1 : (byte) 0);
        dest.writeInt(this.GameId);
        dest.writeString(this.GameName);
        dest.writeInt(this.LiveSourceType);
        dest.writeInt(this.LiveStreamType);
        dest.writeInt(this.HrefType);
        dest.writeString(this.HrefTarget);
        dest.writeInt(this.RoomGrade);
    }

    /**
     * No-arg constructor for filling the bean through setters or by deserialization.
     */
    public Subsctiption() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them, so a field added to one method but not
     * the other shifts every read after it. A nonzero byte reads as true.
     */
    protected Subsctiption(Parcel in) {
        this.Domain = in.readString();
        this.RoomId = in.readInt();
        this.RoomName = in.readString();
        this.Avatar = in.readString();
        this.AnchorCertification = in.readString();
        this.SubscriptionCount = in.readInt();
        this.BeginTime = in.readString();
        this.RoomDesc = in.readString();
        this.IsSubscription = in.readByte() != 0;
        this.IsLive = in.readByte() != 0;
        this.GameId = in.readInt();
        this.GameName = in.readString();
        this.LiveSourceType = in.readInt();
        this.LiveStreamType = in.readInt();
        this.HrefType = in.readInt();
        this.HrefTarget = in.readString();
        this.RoomGrade = in.readInt();
    }

    /**
     * Android finds this static field by name when unparceling; newArray builds typed arrays for
     * parcelled arrays.
     */
    public static final Creator<Subsctiption> CREATOR = new Creator<Subsctiption>() {
        @Override
        public Subsctiption createFromParcel(Parcel source) {
            return new Subsctiption(source);
        }

        @Override
        public Subsctiption[] newArray(int size) {
            return new Subsctiption[size];
        }
    };
}
