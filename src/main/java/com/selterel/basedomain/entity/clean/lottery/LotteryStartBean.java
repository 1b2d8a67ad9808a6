/*
 * Carries the settings for starting a lottery: the award and award count, an end time, the entry
 * requirements (count, follow flag, item, medal level) and a type code. Values are plain fields
 * set through setters. isRequireFollow turns the integer follow flag into a boolean. The
 * Parcelable write and read methods mirror each other field by field, so a new field must be added
 * at the same position in both.
 */
package com.selterel.basedomain.entity.clean.lottery;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 抽奖开始的参数实体
 */

public class LotteryStartBean implements Parcelable, Serializable {

    private String award;
    private int awardCount;
    private long endTime;
    private int requireCount;
    /**
     * Stored as an int flag. Only the value 1 counts as required in isRequireFollow; any other
     * value, such as 0 or 2, reads as not required.
     */
    private int requireFollow;
    private String requireItem;
    private int requireMedalLevel;
    private int type;

    public boolean isRequireFollow() {
        return requireFollow == 1;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public int getAwardCount() {
        return awardCount;
    }

    public void setAwardCount(int awardCount) {
        this.awardCount = awardCount;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getRequireCount() {
        return requireCount;
    }

    public void setRequireCount(int requireCount) {
        this.requireCount = requireCount;
    }

    public int getRequireFollow() {
        return requireFollow;
    }

    public void setRequireFollow(int requireFollow) {
        this.requireFollow = requireFollow;
    }

    public String getRequireItem() {
        return requireItem;
    }

    public void setRequireItem(String requireItem) {
        this.requireItem = requireItem;
    }

    public int getRequireMedalLevel() {
        return requireMedalLevel;
    }

    public void setRequireMedalLevel(int requireMedalLevel) {
        this.requireMedalLevel = requireMedalLevel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public LotteryStartBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is award, awardCount, endTime, requireCount, requireFollow, requireItem,
        // requireMedalLevel, type. The Parcel constructor reads in exactly this order, because a
        // Parcel carries no field names.
        dest.writeString(this.award);
        dest.writeInt(this.awardCount);
        dest.writeLong(this.endTime);
        dest.writeInt(this.requireCount);
        dest.writeInt(this.requireFollow);
        dest.writeString(this.requireItem);
        dest.writeInt(this.requireMedalLevel);
        dest.writeInt(this.type);
    }

    /**
     * Used by CREATOR. Each read takes the next value of the matching type, so reading an int
     * where a long was written would shift every later field.
     */
    protected LotteryStartBean(Parcel in) {
        this.award = in.readString();
        this.awardCount = in.readInt();
        this.endTime = in.readLong();
        this.requireCount = in.readInt();
        this.requireFollow = in.readInt();
        this.requireItem = in.readString();
        this.requireMedalLevel = in.readInt();
        this.type = in.readInt();
    }

    public static final Parcelable.Creator<LotteryStartBean> CREATOR = new Parcelable.Creator<LotteryStartBean>() {
        @Override
        public LotteryStartBean createFromParcel(Parcel source) {
            return new LotteryStartBean(source);
        }

        @Override
        public LotteryStartBean[] newArray(int size) {
            return new LotteryStartBean[size];
        }
    };
}
