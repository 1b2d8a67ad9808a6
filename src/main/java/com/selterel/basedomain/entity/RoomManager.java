/*
 * Holds one room manager record (user, user name, room, role, grade and record id) as a mutable
 * bean that can travel between Android components in a Parcel or be written with Java
 * serialization. writeToParcel and the Parcel constructor must stay in lock step: both handle the
 * same six values in the same order, because a Parcel stores them by position with no field names.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 功能：
 * 1.房管
 */

public class RoomManager implements Parcelable, Serializable {
    private int UserId;
    private String UserName;
    private int RoomId;
    private int RoleId;
    private int Grade;
    private int Id;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getRoomId() {
        return RoomId;
    }

    public void setRoomId(int roomId) {
        RoomId = roomId;
    }

    public int getRoleId() {
        return RoleId;
    }

    public void setRoleId(int roleId) {
        RoleId = roleId;
    }

    public int getGrade() {
        return Grade;
    }

    public void setGrade(int grade) {
        Grade = grade;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "RoomManager{" +
                "UserId=" + UserId +
                ", UserName='" + UserName + '\'' +
                ", RoomId=" + RoomId +
                ", RoleId=" + RoleId +
                ", Grade=" + Grade +
                ", Id=" + Id +
                '}';
    }

    /**
     * Writes five ints and one string in a fixed order; a null UserName is allowed, since
     * writeString records null and readString returns it as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.UserId);
        dest.writeString(this.UserName);
        dest.writeInt(this.RoomId);
        dest.writeInt(this.RoleId);
        dest.writeInt(this.Grade);
        dest.writeInt(this.Id);
    }

    /**
     * Leaves every int at 0 and UserName null until the setters run.
     */
    public RoomManager() {
    }

    protected RoomManager(Parcel in) {
        this.UserId = in.readInt();
        this.UserName = in.readString();
        this.RoomId = in.readInt();
        this.RoleId = in.readInt();
        this.Grade = in.readInt();
        this.Id = in.readInt();
    }

    /**
     * The platform looks up this static field by name to rebuild instances; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Parcelable.Creator<RoomManager> CREATOR = new Parcelable.Creator<RoomManager>() {
        @Override
        public RoomManager createFromParcel(Parcel source) {
            return new RoomManager(source);
        }

        @Override
        public RoomManager[] newArray(int size) {
            return new RoomManager[size];
        }
    };
}
