/*
 * Describes one subscribed live room as a JavaBean that is both Parcelable and Serializable. It
 * holds the room id and domain, display text, live state and game. Two instances are equal when
 * RoomId and Domain match, whatever their other fields hold, and hashCode uses the same two fields
 * so hash-based collections stay consistent. writeToParcel and the Parcel constructor share a
 * fixed sequence of sixteen values. selectFlag, RoomGrade and IsRemind are not in that sequence,
 * so a copy made through a Parcel has them at 0, while Java serialization keeps them.
 */
package com.selterel.basedomain.entity.clean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Subsctiption implements Parcelable , Serializable {
    /**
     * The fixed serialVersionUID lets older serialized objects load as long as the fields stay
     * compatible. Changing the number makes those objects fail to deserialize.
     */
    private static final long serialVersionUID = 3226405988905153529L;

    /**
     * selectFlag :  自定义的本地字段
     * RoomGrade : 房间层级
     * IsRemind :  是否选中开播提醒
     */

    private int selectFlag;

    private int RoomGrade;

    private int IsRemind;

    private String HrefTarget;

    private int HrefType;

    private String GameName;

    private int GameId;

    private int LiveStreamType;

    private int LiveSourceType;

    private String AnchorCertification;

    private String BeginTime;

    private String Avatar;

    private String RoomName;

    private String Domain;

    private boolean IsSubscription;

    private String RoomDesc;

    private int SubscriptionCount;

    private int RoomId;

    private boolean IsLive;

    public int getSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(int selectFlag) {
        this.selectFlag = selectFlag;
    }

    public int getRoomGrade() {
        return RoomGrade;
    }

    public void setRoomGrade(int RoomGrade) {
        this.RoomGrade = RoomGrade;
    }

    public int getIsRemind() {
        return IsRemind;
    }

    public void setIsRemind(int IsRemind) {
        this.IsRemind = IsRemind;
    }

    public int getHrefType() {
        return HrefType;
    }

    public void setHrefType(int HrefType) {
        this.HrefType = HrefType;
    }

    public String getHrefTarget() {
        return HrefTarget;
    }

    public void setHrefTarget(String HrefTarget) {
        this.HrefTarget = HrefTarget;
    }

    public String getDomain() {
        return Domain;
    }

    public void setDomain(String Domain) {
        this.Domain = Domain;
    }

    public int getRoomId() {
        return RoomId;
    }

    public void setRoomId(int RoomId) {
        this.RoomId = RoomId;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String RoomName) {
        this.RoomName = RoomName;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String Avatar) {
        this.Avatar = Avatar;
    }

    public String getAnchorCertification() {
        return AnchorCertification;
    }

    public void setAnchorCertification(String AnchorCertification) {
        this.AnchorCertification = AnchorCertification;
    }

    public int getSubscriptionCount() {
        return SubscriptionCount;
    }

    public void setSubscriptionCount(int SubscriptionCount) {
        this.SubscriptionCount = SubscriptionCount;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public void setBeginTime(String BeginTime) {
        this.BeginTime = BeginTime;
    }

    public String getRoomDesc() {
        return RoomDesc;
    }

    public void setRoomDesc(String RoomDesc) {
        this.RoomDesc = RoomDesc;
    }

    public boolean isSubscription() {
        return IsSubscription;
    }

    public void setIsSubscription(boolean IsSubscription) {
        this.IsSubscription = IsSubscription;
    }

    public boolean isLive() {
        return IsLive;
    }

    public void setLive(boolean Live) {
        IsLive = Live;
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

    public int getLiveSourceType() {
        return LiveSourceType;
    }

    public void setLiveSourceType(int LiveSourceType) {
        this.LiveSourceType = LiveSourceType;
    }

    public int getLiveStreamType() {
        return LiveStreamType;
    }

    public void setLiveStreamType(int LiveStreamType) {
        this.LiveStreamType = LiveStreamType;
    }

    /**
     * Compares only RoomId and Domain, and a null Domain matches only another null Domain. For
     * example, two entries with RoomId 5 and Domain null are equal even if their RoomName values
     * differ.
     */
    @Override public boolean equals(Object obj) {
        boolean isEqual = false;
        if (obj instanceof Subsctiption) {
            Subsctiption subsctiption = (Subsctiption) obj;
            isEqual = (this.RoomId == subsctiption.getRoomId()
                    && (this.Domain == null ? subsctiption.getDomain() == null
                    : this.Domain.equals(subsctiption.getDomain())));
        }
        return isEqual;
    }

    @Override public int hashCode() {
        // Mixes the same two fields that equals compares, so equal objects always hash alike. With
        // RoomId 5 and Domain null the result is 31 * 5 + 0 = 155.
        return 31 * RoomId + (Domain != null ? Domain.hashCode() : 0);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * Leaves out selectFlag, RoomGrade, IsRemind, HrefType and HrefTarget.
     */
    @Override public String toString() {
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

    /**
     * The order here is read back value by value in Subsctiption(Parcel). A new field must be
     * written and read at the same position in both places.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Domain);
        dest.writeInt(this.RoomId);
        dest.writeString(this.RoomName);
        dest.writeString(this.Avatar);
        dest.writeString(this.AnchorCertification);
        dest.writeInt(this.SubscriptionCount);
        dest.writeString(this.BeginTime);
        dest.writeString(this.RoomDesc);
        // Each boolean takes one byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte(this.IsSubscription ? (byte) 1:(byte) 0);
        dest.writeByte(this.IsLive ? (byte) 1:(byte) 0);
        dest.writeInt(this.GameId);
        dest.writeString(this.GameName);
        dest.writeInt(this.LiveSourceType);
        dest.writeInt(this.LiveStreamType);
        dest.writeInt(HrefType);
        dest.writeString(HrefTarget);
    }

    public Subsctiption() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Because it is protected, code outside the
     * package and subclasses gets instances through CREATOR or the public constructor.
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
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances from a
     * Parcel, including the elements of SubscriptionResult.Data.
     */
    public static final Creator<Subsctiption> CREATOR = new Creator<Subsctiption>() {
        @Override public Subsctiption createFromParcel(Parcel source) {
            return new Subsctiption(source);
        }

        @Override public Subsctiption[] newArray(int size) {
            return new Subsctiption[size];
        }
    };
}
