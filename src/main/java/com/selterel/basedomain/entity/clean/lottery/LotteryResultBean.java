/*
 * Holds a lottery result: the award text and the list of winning users. It can be passed as an
 * Android Parcelable or through Java serialization. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order: the award string first, then the typed user list.
 */
package com.selterel.basedomain.entity.clean.lottery;

import android.os.Parcel;
import android.os.Parcelable;

import com.selterel.basedomain.entity.UserBean;

import java.io.Serializable;
import java.util.List;

/**
 * 中奖名单内容
 */

public class LotteryResultBean implements Parcelable, Serializable{

    private String award;
    /**
     * Written with writeTypedList and rebuilt with UserBean.CREATOR, so every element must be a
     * UserBean. A null list comes back from the parcel as null.
     */
    private List<UserBean> luckyUserInfo;

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public List<UserBean> getLuckyUserInfo() {
        return luckyUserInfo;
    }

    public void setLuckyUserInfo(List<UserBean> luckyUserInfo) {
        this.luckyUserInfo = luckyUserInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.award);
        dest.writeTypedList(this.luckyUserInfo);
    }

    public LotteryResultBean() {
    }

    protected LotteryResultBean(Parcel in) {
        this.award = in.readString();
        // Must come after the award readString, matching the write order. Swapping the two reads
        // would misread the parcel.
        this.luckyUserInfo = in.createTypedArrayList(UserBean.CREATOR);
    }

    public static final Parcelable.Creator<LotteryResultBean> CREATOR = new Parcelable.Creator<LotteryResultBean>() {
        @Override
        public LotteryResultBean createFromParcel(Parcel source) {
            return new LotteryResultBean(source);
        }

        @Override
        public LotteryResultBean[] newArray(int size) {
            return new LotteryResultBean[size];
        }
    };
}
