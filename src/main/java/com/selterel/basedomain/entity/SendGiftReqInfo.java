/*
 * Carries the outcome of sending a gift: a result code, an inventory count, a balance, and a
 * nested profile with combo, points, experience, grade, VIP type, sale text and a box of items.
 * The outer object is Parcelable and Serializable, but the nested ProfilesEntity is only
 * Serializable, so it travels inside the Parcel as one serialized blob. Both Parcel methods handle
 * the four values in the same order.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selterel.basedomain.entity.clean.BoxItem;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：
 * 1.送礼失败原因/礼物盒礼物
 */

public class SendGiftReqInfo implements Parcelable, Serializable {
    private int result;
    private int inventory;
    private double balance;
    private ProfilesEntity profiles;

    public void setResult(int result) {
        this.result = result;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    /**
     * Takes an int that is widened into the double field, so 15 becomes 15.0.
     */
    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setProfiles(ProfilesEntity profiles) {
        this.profiles = profiles;
    }

    public int getResult() {
        return result;
    }

    public int getInventory() {
        return inventory;
    }

    public double getBalance() {
        return balance;
    }

    public ProfilesEntity getProfiles() {
        return profiles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.result);
        dest.writeInt(this.inventory);
        dest.writeDouble(this.balance);
        // writeSerializable runs Java serialization on the whole profile, so every object it
        // reaches, including the BoxItem entries of itemBox, must be serializable or the write
        // fails. A null profile is allowed and reads back as null.
        dest.writeSerializable(this.profiles);
    }

    public SendGiftReqInfo() {
    }

    protected SendGiftReqInfo(Parcel in) {
        this.result = in.readInt();
        this.inventory = in.readInt();
        this.balance = in.readDouble();
        // The cast relies on the stream holding a ProfilesEntity, which is the case when the data
        // was written by writeToParcel above.
        this.profiles = (ProfilesEntity) in.readSerializable();
    }

    public static final Parcelable.Creator<SendGiftReqInfo> CREATOR = new Parcelable.Creator<SendGiftReqInfo>() {
        @Override
        public SendGiftReqInfo createFromParcel(Parcel source) {
            return new SendGiftReqInfo(source);
        }

        @Override
        public SendGiftReqInfo[] newArray(int size) {
            return new SendGiftReqInfo[size];
        }
    };

    /**
     * Only Serializable, not Parcelable: its fields travel through Java serialization, which is
     * why the outer class writes it with writeSerializable.
     */
    public static class ProfilesEntity implements Serializable {
        private int combo;
        private long point;
        private int comboId;
        /**
         * The getter and setter pass this array by reference, not as a copy, so changes made by a
         * caller show up here.
         */
        private long[] newExp;
        private int newGrade;

        public long getPoint() {
            return point;
        }

        public void setPoint(long point) {
            this.point = point;
        }

        public String getSportRoomId() {
            return sportRoomId;
        }

        public void setSportRoomId(String sportRoomId) {
            this.sportRoomId = sportRoomId;
        }

        private String sportRoomId;
        private int vipType;
        private String sale;
        /**
         * The list reference is stored and returned exactly as given; its BoxItem type comes from
         * another package.
         */
        private List<BoxItem> itemBox;
        private String itemName;
        private int number;
        private String sendTime;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public long[] getNewExp() {
            return newExp;
        }

        public void setNewExp(long[] newExp) {
            this.newExp = newExp;
        }

        public int getNewGrade() {
            return newGrade;
        }

        public void setNewGrade(int newGrade) {
            this.newGrade = newGrade;
        }

        public int getCombo() {
            return combo;
        }

        public void setCombo(int combo) {
            this.combo = combo;
        }

        public int getComboId() {
            return comboId;
        }

        public void setComboId(int comboId) {
            this.comboId = comboId;
        }

        public int getVipType() {
            return vipType;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }

        public String getSale() {
            return sale;
        }

        public void setSale(String sale) {
            this.sale = sale;
        }

        public List<BoxItem> getItemBox() {
            return itemBox;
        }

        public void setItemBox(List<BoxItem> box) {
            this.itemBox = box;
        }
    }

}
