/*
 * Holds the outcome of a gift request, made up of a result code, an inventory count, a balance and
 * a nested profile, and supports both Parcelable and Serializable. The fields are private and
 * reached through setters and getters. writeToParcel stores the three numbers as int, int and
 * double, and then the profile as a Serializable. The Parcel constructor reads them in the same
 * order and casts the profile back to ProfilesEntity.
 */
package com.selterel.tga.net.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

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
     * The int argument is widened into the double field, so this setter can store only whole
     * values, while getBalance returns a double.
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

    /**
     * Plain holder with no Parcel code of its own; it is parcelled as a Serializable. setUserexp
     * stores the given list reference.
     */
    public static class ProfilesEntity implements Serializable {

        private int usergrade;
        private int haschangegrade;
        private List<Integer> userexp;

        public void setUsergrade(int usergrade) {
            this.usergrade = usergrade;
        }

        public void setHaschangegrade(int haschangegrade) {
            this.haschangegrade = haschangegrade;
        }

        public void setUserexp(List<Integer> userexp) {
            this.userexp = userexp;
        }

        public int getUsergrade() {
            return usergrade;
        }

        public int getHaschangegrade() {
            return haschangegrade;
        }

        public List<Integer> getUserexp() {
            return userexp;
        }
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
        // ProfilesEntity is not Parcelable, so it goes through Java serialization inside the
        // parcel. A null profile is written and read back as null.
        dest.writeSerializable(this.profiles);
    }

    public SendGiftReqInfo() {
    }

    protected SendGiftReqInfo(Parcel in) {
        this.result = in.readInt();
        this.inventory = in.readInt();
        this.balance = in.readDouble();
        // The cast holds because writeToParcel writes only a ProfilesEntity or null into this
        // slot.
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
}
