/*
 * Holds data about one live room: its city id, the base room entity, the online count, broadcast
 * details, a broadcasting flag and a few plain status values. It is a plain value holder with
 * getters and setters and no logic beyond building a debug string. Nothing in the class checks or
 * derives any value, so every field keeps whatever was last set, starting from null, 0 or false.
 */
package com.selterel.tga.db;

import com.selterel.basedomain.entity.BaseRoomInfo;
import com.selterel.basedomain.entity.Broadcast;

/**
 * 直播间信息
 */
public class LiveRoomInfo {

    /**
     * 城市id
     */
    private int CityId;

    /**
     * 直播间实体
     */
    private BaseRoomInfo BaseRoomInfo;

    /**
     * 在线人数
     */
    private int OnlineCount;

    /**
     * This field has the same name as its type, and Java keeps the two apart by context, so
     * Broadcast in a declaration still means the type. BaseRoomInfo above works the same way.
     */
    private Broadcast Broadcast;

    /**
     * 是否广播中
     */
    private boolean IsBroadcasting;

    private String Vid;

    private int AppChatStatus;

    private int RoomGrade;

    public int getRoomGrade() {
        return RoomGrade;
    }

    public void setRoomGrade(int roomGrade) {
        RoomGrade = roomGrade;
    }

    public String getVid() {
        return Vid;
    }

    public void setVid(String vid) {
        Vid = vid;
    }
    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public BaseRoomInfo getBaseRoomInfo() {
        return BaseRoomInfo;
    }

    public void setBaseRoomInfo(BaseRoomInfo baseRoomInfo) {
        BaseRoomInfo = baseRoomInfo;
    }

    public int getOnlineCount() {
        return OnlineCount;
    }

    public void setOnlineCount(int onlineCount) {
        OnlineCount = onlineCount;
    }

    public boolean isBroadcasting() {
        return IsBroadcasting;
    }

    public void setBroadcasting(boolean broadcasting) {
        IsBroadcasting = broadcasting;
    }

    public int getAppChatStatus() {
        return AppChatStatus;
    }

    public void setAppChatStatus(int appChatStatus) {
        AppChatStatus = appChatStatus;
    }

    public Broadcast getBroadcast() {
        return Broadcast;
    }

    public void setBroadcast(Broadcast broadcast) {
        Broadcast = broadcast;
    }

    /**
     * The output covers CityId, BaseRoomInfo, OnlineCount, IsBroadcasting, Vid, AppChatStatus and
     * Broadcast. RoomGrade is not included, and the nested objects print through their own
     * toString.
     */
    @Override
    public String toString() {
        return "LiveRoomInfo{" +
                "CityId=" + CityId +
                ", baseRoomInfo=" + BaseRoomInfo +
                ", OnlineCount=" + OnlineCount +
                ", IsBroadcasting=" + IsBroadcasting +
                ", Vid='" + Vid + '\'' +
                ", AppChatStatus=" + AppChatStatus +
                ", broadcast=" + Broadcast +
                '}';
    }
}
