/*
 * Holds a room's subscription count, a list of recent subscribers and a local change counter, and
 * can travel through an Android Parcel. writeToParcel and the Parcel constructor must stay in
 * step: count goes first, then the string list.
 */
package com.selterel.basedomain.entity.clean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Desc : 房间信息里面的订阅信息
 */
public class FeedInfo implements Parcelable {
    private int count;

    /**
     * This counter is not part of the parcel, so an instance rebuilt through CREATOR starts again
     * at 0.
     */
    private int increaseFeed = 0; //订阅增长数  本地计算＋1本地计算的 每次订阅或取消订阅就+或-1

    private List<String> lastSubscribers;

    public FeedInfo() {
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIncreaseFeed() {
        return increaseFeed;
    }

    public void setIncreaseFeed(int increaseFeed) {
        this.increaseFeed = increaseFeed;
    }

    public List<String> getLastSubscribers() {
        return lastSubscribers;
    }

    public void setLastSubscribers(List<String> lastSubscribers) {
        this.lastSubscribers = lastSubscribers;
    }

    @Override
    public String toString() {
        return "FeedInfo{" +
                "count=" + count +
                ", lastSubscribers=" + lastSubscribers +
                '}';
    }

    /**
     * Reads the fields in the same order writeToParcel wrote them. Adding a field means adding it
     * at the same position on both sides.
     */
    protected FeedInfo(Parcel in) {
        count = in.readInt();
        lastSubscribers = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        // No file descriptors are parcelled, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeStringList(lastSubscribers);
    }

    @SuppressWarnings("unused")
    public static final Creator<FeedInfo> CREATOR = new Creator<FeedInfo>() {
        @Override
        public FeedInfo createFromParcel(Parcel in) {
            return new FeedInfo(in);
        }

        @Override
        public FeedInfo[] newArray(int size) {
            return new FeedInfo[size];
        }
    };
}
