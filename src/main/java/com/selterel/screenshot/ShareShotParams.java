/*
 * Carries the data that the screenshot share dialog shows, passed in fragment arguments as a
 * Serializable under "ShotParams". Every field has a getter and setter, and all are strings except
 * roomType. screenShotImg is read as a local file path, and onlineCount is formatted with
 * StringUtil.formatCount before display.
 */
package com.selterel.screenshot;

import java.io.Serializable;

public class ShareShotParams implements Serializable {
    private String name;
    private String icon;
    private String roomDomain;
    private String shareUrl;
    private int roomType;
    private String gameId;
    private String screenShotImg;
    private String onlineCount;

    /**
     * Argument order differs from field order: onlineCount comes third, before roomDomain. Since
     * all but roomType are strings, swapped arguments still compile.
     */
    public ShareShotParams(String name, String icon, String onlineCount, String roomDomain, String shareUrl, int roomType, String gameId, String screenShotImg) {
        this.name = name;
        this.icon = icon;
        this.onlineCount = onlineCount;
        this.roomDomain = roomDomain;
        this.shareUrl = shareUrl;
        this.roomType = roomType;
        this.gameId = gameId;
        this.screenShotImg = screenShotImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRoomDomain() {
        return roomDomain;
    }

    public void setRoomDomain(String roomDomain) {
        this.roomDomain = roomDomain;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getScreenShotImg() {
        return screenShotImg;
    }

    public void setScreenShotImg(String screenShotImg) {
        this.screenShotImg = screenShotImg;
    }

    public String getOnlineCount() {
        return onlineCount;
    }

    public void setOnlineCount(String onlineCount) {
        this.onlineCount = onlineCount;
    }
}
