/*
 * Holds the broadcast state of one room: whether it is live, its online count, a video id, a city
 * id, an app chat status and a nested Broadcast object. Fields are named with a leading capital
 * and exposed through matching getters and setters with no other logic.
 */
package com.selterel.basedomain.entity;

public class LiveRoom {

    private int AppChatStatus;
    /**
     * The field shares its name with its type Broadcast. Java tells them apart by context, so the
     * setter's parameter declaration "Broadcast Broadcast" still compiles.
     */
    private Broadcast Broadcast;
    private int CityId;
    private boolean IsBroadcasting;
    private int OnlineCount;
    private String Vid;

    public void setOnlineCount(int OnlineCount) {
        this.OnlineCount = OnlineCount;
    }

    public int getOnlineCount() {
        return OnlineCount;
    }

    public void setIsBroadcasting(boolean IsBroadcasting) {
        this.IsBroadcasting = IsBroadcasting;
    }

    public boolean getIsBroadcasting() {
        return IsBroadcasting;
    }

    public void setVid(String Vid) {
        this.Vid = Vid;
    }

    public String getVid() {
        return Vid;
    }

    public void setAppChatStatus(int AppChatStatus) {
        this.AppChatStatus = AppChatStatus;
    }

    public int getAppChatStatus() {
        return AppChatStatus;
    }

    public void setBroadcast(Broadcast Broadcast) {
        this.Broadcast = Broadcast;
    }

    public Broadcast getBroadcast() {
        return Broadcast;
    }

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    @Override
    public String toString() {
        return "LiveRoom{" +
                "OnlineCount=" + OnlineCount +
                ", IsBroadcasting=" + IsBroadcasting +
                ", Vid='" + Vid + '\'' +
                ", AppChatStatus=" + AppChatStatus +
                ", Broadcast=" + Broadcast +
                ", CityId=" + CityId +
                '}';
    }
}
