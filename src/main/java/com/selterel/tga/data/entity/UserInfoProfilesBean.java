/*
 * Holds a user's profile values, such as balances, experience, room, phone and VIP details, and
 * carries them between Android components as a Parcelable. writeToParcel and the protected Parcel
 * constructor handle the fields in one fixed sequence, and CREATOR relies on that to rebuild an
 * instance. update(bean) merges another instance's values into this one in place. The two nested
 * objects, sportVipInfo and noble, are themselves written and read as Parcelables inside the same
 * parcel.
 */
package com.selterel.tga.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息实体类
 */

public class UserInfoProfilesBean implements Parcelable {

    /**
     * 是否订阅主播
     */
    private String subscripted;
    /**
     * 主播域值
     */
    private String domain;
    /**
     * 用户所拥有直播间
     */
    private String myliveroomcount;
    /**
     * 用户订阅直播间个数
     */
    private int subscriptedcount;
    /**
     * 用户余额
     */
    private String userbalance;
    /**
     * 用户经验值
     */
    private long[] userexp;
    /**
     * 主播粉丝牌经验值等级
     */
    private int roomgrade;
    /**
     * 用户龙宝余额
     */
    private String userbean;
    /**
     * 是否配置过房间
     */
    private boolean isSignRoom;

    private int certification;
    private int roomId;


    private int isphoneaccount;
    private String phone;
    private double xcoin;
    private SportVipInfo sportVipInfo;

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content flag the
     * Parcelable contract defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    private double userNobleBalance;
    private int viptype;
    private int vipexpire;

    /**
     * Copies most fields from bean into this instance in place. subscripted, isphoneaccount and
     * msgReceiveStatus keep their current values. A null bean changes nothing. Afterwards userexp,
     * sportVipInfo and noble point to the same objects as bean's fields, because only references
     * are assigned, so a later change inside one is seen through the other.
     */
    public void update(UserInfoProfilesBean bean) {
        if (bean != null) {
            this.viptype =bean.getViptype();
            this.vipexpire = bean.getVipexpire();
           this.userNobleBalance = bean.getUserNobleBalance();

            this.domain = bean.getDomain();
            this.subscriptedcount = bean.getSubscriptedcount();
            this.myliveroomcount = bean.getMyliveroomcount();
            this.userexp = bean.getUserexp();
            this.userbalance = bean.getUserbalance();
            this.roomId = bean.getRoomId();
            this.phone = bean.getPhone();
            this.roomgrade = bean.getRoomgrade();
            this.certification = bean.getCertification();
            this.userbean = bean.getUserbean();
            this.xcoin = bean.getXcoin();
            this.isSignRoom = bean.isSignRoom();
            this.sportVipInfo = bean.getSportVipInfo();
            this.noble = bean.getNoble();
        }
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them back. Adding,
     * removing or reordering a write here without the same change there shifts every later read
     * and corrupts the rebuilt object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.subscripted);
        dest.writeString(this.domain);
        dest.writeString(this.myliveroomcount);
        dest.writeInt(this.subscriptedcount);
        dest.writeString(this.userbalance);
        // writeLongArray records a null array as length -1, and createLongArray turns that back
        // into null, so a missing userexp survives the round trip.
        dest.writeLongArray(this.userexp);
        dest.writeInt(this.roomgrade);
        dest.writeString(this.userbean);
        // Stored as one byte, 1 for true and 0 for false. The constructor treats any non-zero byte
        // as true.
        dest.writeByte((byte) (this.isSignRoom ? 1 : 0));
        dest.writeInt(this.certification);
        dest.writeInt(this.isphoneaccount);
        dest.writeDouble(xcoin);
        dest.writeDouble(this.userNobleBalance);
        dest.writeInt(this.roomId);
        dest.writeString(this.phone);
        dest.writeInt(this.viptype);
        dest.writeInt(this.vipexpire);
        dest.writeInt(this.msgReceiveStatus);
        // writeParcelable also records the nested object's class name so readParcelable can
        // rebuild it. A null value is written as a null marker and read back as null.
        dest.writeParcelable(this.sportVipInfo, flags);
        dest.writeParcelable(this.noble, flags);
    }

    public boolean isSignRoom() {
        return isSignRoom;
    }

    public void setSignRoom(boolean signRoom) {
        isSignRoom = signRoom;
    }

    /**
     * Leaves every field at its Java default (null, 0, 0.0 or false) until setters or update fill
     * it in.
     */
    public UserInfoProfilesBean() {
    }

    public SportVipInfo getSportVipInfo() {
        return sportVipInfo;
    }

    public void setSportVipInfo(SportVipInfo sportVipInfo) {
        this.sportVipInfo = sportVipInfo;
    }

    private NobleInfo noble;

    public NobleInfo getNoble() {
        return noble;
    }

    public void setNoble(NobleInfo noble) {
        this.noble = noble;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel, reading each value in the same
     * order it was written.
     */
    protected UserInfoProfilesBean(Parcel in) {
        this.subscripted = in.readString();
        this.domain = in.readString();
        this.myliveroomcount = in.readString();
        this.subscriptedcount = in.readInt();
        this.userbalance = in.readString();
        this.userexp = in.createLongArray();
        this.roomgrade = in.readInt();
        this.userbean = in.readString();
        this.isSignRoom = in.readByte() != 0;
        this.certification = in.readInt();
        this.isphoneaccount = in.readInt();
        this.xcoin = in.readDouble();
        this.userNobleBalance = in.readDouble();
        this.roomId = in.readInt();
        this.phone = in.readString();
        this.viptype = in.readInt();
        this.vipexpire = in.readInt();
        this.msgReceiveStatus = in.readInt();

        // Each nested type's class loader is passed so readParcelable can locate that class and
        // its CREATOR.
        this.sportVipInfo = in.readParcelable(SportVipInfo.class.getClassLoader());

        this.noble = in.readParcelable(NobleInfo.class.getClassLoader());
    }

    /**
     * CREATOR is the static field Android looks up by name when unparcelling this type.
     * createFromParcel delegates to the Parcel constructor, and newArray allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<UserInfoProfilesBean> CREATOR = new Creator<UserInfoProfilesBean>() {
        @Override
        public UserInfoProfilesBean createFromParcel(Parcel source) {
            return new UserInfoProfilesBean(source);
        }

        @Override
        public UserInfoProfilesBean[] newArray(int size) {
            return new UserInfoProfilesBean[size];
        }
    };

    public String getSubscripted() {
        return subscripted;
    }

    public void setSubscripted(String subscripted) {
        this.subscripted = subscripted;
    }

    public String getDomain() {
        return domain;
    }

    public int getIsphoneaccount() {
        return isphoneaccount;
    }

    public void setIsphoneaccount(int isphoneaccount) {
        this.isphoneaccount = isphoneaccount;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getMyliveroomcount() {
        return myliveroomcount;
    }

    private int msgReceiveStatus;

    public int getMsgReceiveStatus() {
        return msgReceiveStatus;
    }

    public void setMsgReceiveStatus(int msgReceiveStatus) {
        this.msgReceiveStatus = msgReceiveStatus;
    }

    public void setMyliveroomcount(String myliveroomcount) {
        this.myliveroomcount = myliveroomcount;
    }

    public int getSubscriptedcount() {
        return subscriptedcount;
    }

    public void setSubscriptedcount(int subscriptedcount) {
        this.subscriptedcount = subscriptedcount;
    }

    public String getUserbalance() {
        return userbalance;
    }

    public void setUserbalance(String userbalance) {
        this.userbalance = userbalance;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that changes its elements changes
     * this object's experience values too.
     */
    public long[] getUserexp() {
        return userexp;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Keeps the passed array by reference, so later changes to the caller's array show up here.
     */
    public void setUserexp(long[] userexp) {
        this.userexp = userexp;
    }

    public int getRoomgrade() {
        return roomgrade;
    }

    public String getUserbean() {
        return userbean;
    }

    public void setUserbean(String userbean) {
        this.userbean = userbean;
    }

    public double getXcoin() {
        return xcoin;
    }

    public void setXcoin(double xcoin) {
        this.xcoin = xcoin;
    }

    public int getCertification() {
        return certification;
    }

    public void setCertification(int certification) {
        this.certification = certification;
    }


    public void setRoomgrade(int roomgrade) {
        this.roomgrade = roomgrade;
    }

    public void setViptype(int viptype) {
        this.viptype = viptype;
    }
    public int getViptype() {
        return viptype;
    }

    public void setVipexpire(int vipexpire) {
        this.vipexpire = vipexpire;
    }
    public int getVipexpire() {
        return vipexpire;
    }

    public double getUserNobleBalance() {
        return userNobleBalance;
    }

    public void setUserNobleBalance(double userNobleBalance) {
        this.userNobleBalance = userNobleBalance;
    }


}
