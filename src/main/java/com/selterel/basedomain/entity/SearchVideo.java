/*
 * Holds one video item from a search result: links, title, room and game details, cover, view and
 * comment counts, score, tags and a creation time kept as text. It is a mutable bean that can be
 * passed in a Parcel or written with Java serialization, and the fixed serialVersionUID keeps the
 * serialized form stable. writeToParcel and the Parcel constructor handle nineteen values and must
 * share one order, because a Parcel holds them by position only.
 */
package com.selterel.basedomain.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 功能：
 * 1.搜索视频结果条目
 */

public class SearchVideo implements Parcelable, Serializable {
    private static final long serialVersionUID = 4731895874858375557L;
    /**
     * Several fields start with a capital letter, but their accessors still use the usual casing,
     * for example getVideoUrl for VideoUrl.
     */
    private String VideoUrl;
    private int id;
    private String title;
    private String RoomUrl;
    private String roomName;
    private String cover;
    private int totalViews;
    /**
     * This is the only double field; writeDouble and readDouble carry it at full precision.
     */
    private double score;
    private int recentViews;
    private int RecentComments;
    private String domain;
    private String Desc;
    private int timeSpan;
    private int gameId;
    private String gameName;
    private int roomId;
    private String TagInfo;
    private String tags;
    /**
     * Stored as an unparsed string, so no date format is checked here.
     */
    private String createTime;

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRoomUrl() {
        return RoomUrl;
    }

    public void setRoomUrl(String roomUrl) {
        RoomUrl = roomUrl;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getTotalViews() {
        return totalViews;
    }

    public void setTotalViews(int totalViews) {
        this.totalViews = totalViews;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getRecentViews() {
        return recentViews;
    }

    public void setRecentViews(int recentViews) {
        this.recentViews = recentViews;
    }

    public int getRecentComments() {
        return RecentComments;
    }

    public void setRecentComments(int recentComments) {
        RecentComments = recentComments;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public int getTimeSpan() {
        return timeSpan;
    }

    public void setTimeSpan(int timeSpan) {
        this.timeSpan = timeSpan;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getTagInfo() {
        return TagInfo;
    }

    public void setTagInfo(String tagInfo) {
        TagInfo = tagInfo;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each typed write must be matched by a read of the same type at the same position. If
     * totalViews and score were swapped on one side only, readInt would take four bytes of the
     * eight-byte double, and every later value would be read from the wrong offset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.VideoUrl);
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.RoomUrl);
        dest.writeString(this.roomName);
        dest.writeString(this.cover);
        dest.writeInt(this.totalViews);
        dest.writeDouble(this.score);
        dest.writeInt(this.recentViews);
        dest.writeInt(this.RecentComments);
        dest.writeString(this.domain);
        dest.writeString(this.Desc);
        dest.writeInt(this.timeSpan);
        dest.writeInt(this.gameId);
        dest.writeString(this.gameName);
        dest.writeInt(this.roomId);
        dest.writeString(this.TagInfo);
        dest.writeString(this.tags);
        dest.writeString(this.createTime);
    }

    /**
     * Leaves the ints at 0, score at 0.0 and all strings null.
     */
    public SearchVideo() {
    }

    /**
     * Reads back exactly the sequence that writeToParcel writes, so a new field has to be added at
     * the same position in both methods.
     */
    protected SearchVideo(Parcel in) {
        this.VideoUrl = in.readString();
        this.id = in.readInt();
        this.title = in.readString();
        this.RoomUrl = in.readString();
        this.roomName = in.readString();
        this.cover = in.readString();
        this.totalViews = in.readInt();
        this.score = in.readDouble();
        this.recentViews = in.readInt();
        this.RecentComments = in.readInt();
        this.domain = in.readString();
        this.Desc = in.readString();
        this.timeSpan = in.readInt();
        this.gameId = in.readInt();
        this.gameName = in.readString();
        this.roomId = in.readInt();
        this.TagInfo = in.readString();
        this.tags = in.readString();
        this.createTime = in.readString();
    }

    /**
     * Parcel code finds this static field by name to rebuild SearchVideo instances; newArray
     * returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<SearchVideo> CREATOR = new Parcelable.Creator<SearchVideo>() {
        @Override
        public SearchVideo createFromParcel(Parcel source) {
            return new SearchVideo(source);
        }

        @Override
        public SearchVideo[] newArray(int size) {
            return new SearchVideo[size];
        }
    };
}
