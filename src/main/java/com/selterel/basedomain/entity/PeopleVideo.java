/*
 * Holds one video entry: counts, uploader id and name, media ids and URLs, room, timing and delete
 * flag, plus three fields that tell apart source type, viewing orientation and device. It is a
 * Serializable bean with getters and setters; toString is its only logic.
 */
package com.selterel.basedomain.entity;

import java.io.Serializable;

/**
 * 个人主页视频
 */
public class PeopleVideo implements Serializable{
    /**
     * onlineCount : 1
     * itemCount : 1
     * subscribeCount : 1
     * userName : f9iXvCuwKb
     * logo : http://api.bilibili.tv/static/image/account/avatar/common-first.jpg
     * score : 10
     * address : OMTOQNS
     * mediaId : 1
     * title : vegqKyeITO
     * timeSpan : 1
     * createTime : 2015-07-01T11:29:18.431Z
     * gameId : 1
     * desc : utGrBvSG6j
     * cover : j8Bd4BmbhS
     * originalUrl : YMZXtB2qIk
     * flashUrl : IW6M0zUiJA
     * definition : 1
     * mediaSource : 0
     * roomId : 12473
     * domain : ltf13j
     * roomName : EoWLquB7bq
     */

    private static final long serialVersionUID = 3004913778748963182L;
    private int onlineCount;
    /**
     * The only count held as long, so values past 2147483647 fit here but not in the int counts.
     */
    private long itemCount;
    private int subscribeCount;
    /**
     * Not present in the sample above; data without it leaves the field at 0.
     */
    private int userId;
    private String userName;
    private String logo;
    private int score;
    private String address;
    private int mediaId;
    private String title;
    /**
     * A long, so large durations do not overflow; its unit is not fixed by this class.
     */
    private long timeSpan;
    /**
     * Kept as raw text like the sample's timestamp; nothing here parses it, so callers needing a
     * date must parse it themselves.
     */
    private String createTime;
    private int gameId;
    private String desc;
    private String cover;
    private String originalUrl;
    private String flashUrl;
    private int definition;
    private int mediaSource;
    private int roomId;
    private String domain;
    private String roomName;
    private int albumId;
    /**
     * Read through getDeleteFlag rather than an is-prefixed getter, so callers look for that name.
     */
    private boolean deleteFlag;
    private int wcsCloudMediaId;
    private int totalViews;
    /**
     * An int code whose values are not defined in this class; mapping them to meanings happens in
     * the code that reads them.
     */
    private int liveSourceType;//实际为视频返回类型的区分
    /**
     * Stored as text rather than a number, so comparisons are string comparisons.
     */
    private String watchDirections;//收视方向区分（横竖屏）
    /**
     * Defaults to 0 when the data omits it.
     */
    private int device; //设备区分（手机移动端）

    public int getLiveSourceType() {
        return liveSourceType;
    }

    public void setLiveSourceType(int liveSourceType) {
        this.liveSourceType = liveSourceType;
    }

    public String getWatchDirections() {
        return watchDirections;
    }

    public void setWatchDirections(String watchDirections) {
        this.watchDirections = watchDirections;
    }

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public void setItemCount(long itemCount) {
        this.itemCount = itemCount;
    }

    public long getItemCount() {
        return itemCount;
    }

    public void setSubscribeCount(int subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    public int getSubscribeCount() {
        return subscribeCount;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public int getMediaId() {
        return mediaId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public long getTimeSpan() {
        return timeSpan;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCover() {
        return cover;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setFlashUrl(String flashUrl) {
        this.flashUrl = flashUrl;
    }

    public String getFlashUrl() {
        return flashUrl;
    }

    public void setDefinition(int definition) {
        this.definition = definition;
    }

    public int getDefinition() {
        return definition;
    }

    public void setMediaSource(int mediaSource) {
        this.mediaSource = mediaSource;
    }

    public int getMediaSource() {
        return mediaSource;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public boolean getDeleteFlag() {
        return deleteFlag;
    }

    public void setWcsCloudMediaId(int wcsCloudMediaId) {
        this.wcsCloudMediaId = wcsCloudMediaId;
    }

    public int getWcsCloudMediaId() {
        return wcsCloudMediaId;
    }

    public void setTotalViews(int totalViews) {
        this.totalViews = totalViews;
    }

    public int getTotalViews() {
        return totalViews;
    }

    @Override
    public String toString() {
        return "PeopleVideo{" +
                "onlineCount=" + onlineCount +
                ", itemCount=" + itemCount +
                ", subscribeCount=" + subscribeCount +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", logo='" + logo + '\'' +
                ", score=" + score +
                ", address='" + address + '\'' +
                ", mediaId=" + mediaId +
                ", title='" + title + '\'' +
                ", timeSpan=" + timeSpan +
                ", createTime='" + createTime + '\'' +
                ", gameId=" + gameId +
                ", desc='" + desc + '\'' +
                ", cover='" + cover + '\'' +
                ", originalUrl='" + originalUrl + '\'' +
                ", flashUrl='" + flashUrl + '\'' +
                ", definition=" + definition +
                ", mediaSource=" + mediaSource +
                ", roomId=" + roomId +
                ", domain='" + domain + '\'' +
                ", roomName='" + roomName + '\'' +
                ", albumId=" + albumId +
                ", deleteFlag=" + deleteFlag +
                ", wcsCloudMediaId=" + wcsCloudMediaId +
                ", totalViews=" + totalViews +
                ", liveSourceType=" + liveSourceType +
                ", watchDirections='" + watchDirections + '\'' +
                ", device=" + device +
                '}';
    }
}
