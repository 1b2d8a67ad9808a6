package com.selterel.tga.clean.commonlive.chatlist;

/**
 * 聊天列表所在直播间的主播信息
 */
public class RoomInfo {
    private int roomId;
    private String userId;
    private int grade;
    private String hostName;
    private int hostType;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getAnchorId() {
        return userId;
    }

    public int getHostGrade() {
        return grade;
    }

    public int getHostType() {
        return hostType;
    }

    public String getTargetName() {
        return hostName;
    }
}
