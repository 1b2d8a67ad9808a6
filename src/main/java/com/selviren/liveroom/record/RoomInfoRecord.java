package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * Room status of liveapp/roomstatus: host, room, stream and live state.
 */
public class RoomInfoRecord extends BaseRecord {
    private int userId;
    private int roomId;
    private String name;
    private int playGameId;
    private String userName;
    private String streamUri;
    private int grade;
    private boolean live;
    private int onlineCount;
    private String beginTime;
    private String domain;
    private String title;
    private String address;
    private String model;
    private String logo;
    private String cover;
    private int playId;
    private Broadcast broadcast;
    private boolean ptoP;
    private int roomType;

    public int getUserId() {
        return userId;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getName() {
        return name;
    }

    public int getPlayGameId() {
        return playGameId;
    }

    public String getUserName() {
        return userName;
    }

    public String getStreamUri() {
        return streamUri;
    }

    public void setStreamUri(String streamUri) {
        this.streamUri = streamUri;
    }

    public int getGrade() {
        return grade;
    }

    public boolean isLive() {
        return live;
    }

    public int getOnlineCount() {
        return onlineCount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getDomain() {
        return domain;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getModel() {
        return model;
    }

    public String getLogo() {
        return logo;
    }

    public String getCover() {
        return cover;
    }

    public int getPlayId() {
        return playId;
    }

    public Broadcast getBroadcast() {
        return broadcast;
    }

    public boolean isPtoP() {
        return ptoP;
    }

    public int getRoomType() {
        return roomType;
    }

    // ---- the push screen fills the record from its own room (SuiPaiPushActivity.showPushFragment)
    private String desc;
    private int device;
    private int subscribeCount;
    private int itemCount;
    private String watchDirections;
    private int type;
    private int liveSourceType;
    private int liveStreamType;
    private boolean push;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Seconds since the epoch, kept in the date form the push page and the host card read (/Date(ms)/). */
    public void setBeginTime(long beginTime) {
        this.beginTime = "/Date(" + beginTime * 1000 + ")/";
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public void setSubscribeCount(int subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setWatchDirections(String watchDirections) {
        this.watchDirections = watchDirections;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPlayId(int playId) {
        this.playId = playId;
    }

    public void setLiveSourceType(int liveSourceType) {
        this.liveSourceType = liveSourceType;
    }

    public void setLiveStreamType(int liveStreamType) {
        this.liveStreamType = liveStreamType;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    public boolean isPush() {
        return push;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public static class Broadcast {
        private String gameId;

        public String getGameId() {
            return gameId;
        }
    }
}
