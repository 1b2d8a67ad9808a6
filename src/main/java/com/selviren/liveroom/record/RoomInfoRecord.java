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

    public static class Broadcast {
        private String gameId;

        public String getGameId() {
            return gameId;
        }
    }
}
