/*
 * Describes one live video room entry: a name, avatar and domain, anchor certification and
 * category, user title, flower, contribution, subscription and grade counters, game name, live
 * source and stream types, and an href type and target. It supports both Parcelable and Java
 * serialization; the parcel path depends on writeToParcel and the Parcel constructor agreeing on
 * the order of 17 values, while serialization matches fields by name under the fixed
 * serialVersionUID. Accessors store and return fields without checks.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DynamicVideoInfo implements Parcelable, Serializable {

    /**
     * Pinned so Java-serialized copies stay compatible when fields change; a derived id would
     * change with any edit to the class.
     */
    private static final long serialVersionUID = 1486061351250836103L;

    /**
     * Fields are capitalized while setter parameters are lowercase, so the bare assignments in the
     * setters hit the fields without this.
     */
    private String Id;
    private int Type;
    private String Name;
    private String Avatar;
    private String Domain;
    private String AnchorCertification;
    private int AnchorCategory;
    private String UserTitle;
    private int Flower;
    private int RoomContribution;
    private int RoomSubscription;
    private int RoomGrade;
    private String GameName;

    /**
     * This and the other primitive ints default to 0, so an unset source or stream type reads as
     * 0.
     */
    private int LiveSourceType;

    private int LiveStreamType;

    private String HrefTarget;

    public int getHrefType() {
        return HrefType;
    }

    public void setHrefType(int hrefType) {
        HrefType = hrefType;
    }

    /**
     * Declared after its accessors, but position in the class has no effect on parcel order, which
     * writeToParcel alone fixes.
     */
    private int HrefType;

    public String getHrefTarget() {
        return HrefTarget;
    }

    public void setHrefTarget(String hrefTarget) {
        HrefTarget = hrefTarget;
    }


    /**
     * Returns 0 since nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getDomain() {
        return Domain;
    }

    public void setDomain(String domain) {
        Domain = domain;
    }

    public String getAnchorCertification() {
        return AnchorCertification;
    }

    public void setAnchorCertification(String anchorCertification) {
        AnchorCertification = anchorCertification;
    }

    public int getAnchorCategory() {
        return AnchorCategory;
    }

    public void setAnchorCategory(int anchorCategory) {
        AnchorCategory = anchorCategory;
    }

    public String getUserTitle() {
        return UserTitle;
    }

    public void setUserTitle(String userTitle) {
        UserTitle = userTitle;
    }

    public int getFlower() {
        return Flower;
    }

    public void setFlower(int flower) {
        this.Flower = flower;
    }

    public int getRoomContribution() {
        return RoomContribution;
    }

    public void setRoomContribution(int roomContribution) {
        RoomContribution = roomContribution;
    }

    public int getRoomSubscription() {
        return RoomSubscription;
    }

    public void setRoomSubscription(int roomSubscription) {
        RoomSubscription = roomSubscription;
    }

    public int getRoomGrade() {
        return RoomGrade;
    }

    public void setRoomGrade(int roomGrade) {
        RoomGrade = roomGrade;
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

    /**
     * Prints every field; null strings show as null.
     */
    @Override
    public String toString() {
        return "DynamicVideoInfo{" +
                "Id='" + Id + '\'' +
                ", Type=" + Type +
                ", Name='" + Name + '\'' +
                ", Avatar='" + Avatar + '\'' +
                ", Domain='" + Domain + '\'' +
                ", AnchorCertification='" + AnchorCertification + '\'' +
                ", AnchorCategory=" + AnchorCategory +
                ", UserTitle='" + UserTitle + '\'' +
                ", Flower=" + Flower +
                ", RoomContribution=" + RoomContribution +
                ", RoomSubscription=" + RoomSubscription +
                ", RoomGrade=" + RoomGrade +
                ", GameName='" + GameName + '\'' +
                ", LiveSourceType=" + LiveSourceType +
                ", LiveStreamType=" + LiveStreamType +
                ", HrefType=" + HrefType +
                ", HrefTarget=" + HrefTarget +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Layout: Id, Type, four strings, AnchorCategory, UserTitle, four ints, GameName, then
        // LiveSourceType, LiveStreamType, HrefType and HrefTarget, eight strings and nine ints in
        // all. A Parcel stores no names, so any change here needs the same change at the same spot
        // in the constructor.
        dest.writeString(this.Id);
        dest.writeInt(this.Type);
        dest.writeString(this.Name);
        dest.writeString(this.Avatar);
        dest.writeString(this.Domain);
        dest.writeString(this.AnchorCertification);
        dest.writeInt(this.AnchorCategory);
        dest.writeString(this.UserTitle);
        dest.writeInt(this.Flower);
        dest.writeInt(this.RoomContribution);
        dest.writeInt(this.RoomSubscription);
        dest.writeInt(this.RoomGrade);
        dest.writeString(this.GameName);
        dest.writeInt(this.LiveSourceType);
        dest.writeInt(this.LiveStreamType);
        // HrefType goes out before HrefTarget even though HrefTarget is declared first.
        dest.writeInt(this.HrefType);
        dest.writeString(this.HrefTarget);
    }

    /**
     * No-arg constructor for building entries in code; strings start null and ints start at 0.
     */
    public DynamicVideoInfo() {
    }

    /**
     * Mirrors writeToParcel read for read; were HrefType and HrefTarget swapped here, readInt
     * would consume the target string's slot and every value from there on would be misread.
     */
    protected DynamicVideoInfo(Parcel in) {
        this.Id = in.readString();
        this.Type = in.readInt();
        this.Name = in.readString();
        this.Avatar = in.readString();
        this.Domain = in.readString();
        this.AnchorCertification = in.readString();
        this.AnchorCategory = in.readInt();
        this.UserTitle = in.readString();
        this.Flower = in.readInt();
        this.RoomContribution = in.readInt();
        this.RoomSubscription = in.readInt();
        this.RoomGrade = in.readInt();
        this.GameName = in.readString();
        this.LiveSourceType = in.readInt();
        this.LiveStreamType = in.readInt();
        this.HrefType = in.readInt();
        this.HrefTarget = in.readString();
    }

    public static final Creator<DynamicVideoInfo> CREATOR = new Creator<DynamicVideoInfo>() {
        @Override
        public DynamicVideoInfo createFromParcel(Parcel source) {
            return new DynamicVideoInfo(source);
        }

        @Override
        public DynamicVideoInfo[] newArray(int size) {
            return new DynamicVideoInfo[size];
        }
    };
}
