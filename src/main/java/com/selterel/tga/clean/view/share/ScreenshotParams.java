/*
 * Serializable bundle of what the screenshot share dialog needs: broadcaster info, the link
 * encoded into the QR code, the room id for analytics and sharing, the room type and game id for
 * the share helper, and the local path of the captured screenshot. It travels inside the
 * fragment's argument bundle, so its fields, including AnchorInfo, have to stay Serializable.
 */
package com.selterel.tga.clean.view.share;

import java.io.Serializable;

public class ScreenshotParams implements Serializable{
    private AnchorInfo anchorInfo;
    private String shareUrl;
    private int roomId;
    private int roomType;
    /**
     * Passed to ShareHelper as a string invite code.
     */
    private int gameId;
    /**
     * A file path, not a URL; the dialog opens it with Uri.fromFile.
     */
    private String screenshotImg;

    public ScreenshotParams() {
    }

    public ScreenshotParams(AnchorInfo anchorInfo, String shareUrl, int roomId, int roomType, int gameId, String screenshotImg) {
        this.anchorInfo = anchorInfo;
        this.shareUrl = shareUrl;
        this.roomId = roomId;
        this.roomType = roomType;
        this.gameId = gameId;
        this.screenshotImg = screenshotImg;
    }

    public AnchorInfo getAnchorInfo() {
        return anchorInfo;
    }

    public void setAnchorInfo(AnchorInfo anchorInfo) {
        this.anchorInfo = anchorInfo;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getScreenshotImg() {
        return screenshotImg;
    }

    public void setScreenshotImg(String screenshotImg) {
        this.screenshotImg = screenshotImg;
    }
}
