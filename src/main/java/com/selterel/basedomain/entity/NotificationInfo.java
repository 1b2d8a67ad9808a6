/*
 * Plain bean for a notification about a user's nobility: user name, nobility level, room id and
 * name, and stealthy and renew flags, with getters and setters and no other logic.
 */
package com.selterel.basedomain.entity;

public class NotificationInfo {
    /**
     * username : 蝙蝠侠
     * nobilityLevel : 1
     * roomId : 14321
     * isStealthy : false
     */
    private String userName;
    private int nobilityLevel;
    private int roomId;
    private String roomName;
    /**
     * Field names keep the is prefix while accessors drop it, so field-based mapping sees
     * "isStealthy" and "isRenewNoble" while property-based mapping sees "stealthy" and
     * "renewNoble".
     */
    private boolean isStealthy;
    private boolean isRenewNoble;

    public boolean isRenewNoble() {
        return isRenewNoble;
    }

    public void setRenewNoble(boolean renewNoble) {
        isRenewNoble = renewNoble;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getNobilityLevel() {
        return nobilityLevel;
    }

    public void setNobilityLevel(int nobilityLevel) {
        this.nobilityLevel = nobilityLevel;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public boolean isStealthy() {
        return isStealthy;
    }

    public void setStealthy(boolean stealthy) {
        isStealthy = stealthy;
    }
}
