/*
 * Bundles what a user card needs to open: a room id, a user id and a report tag. A host card also
 * carries the live title, time, location, phone type, a YiZhanEntity and a video id. The
 * constructor chooses the card kind: the four-argument one leaves isHostCard false and is the only
 * one that sets isChat, while the nine-argument one sets isHostCard true and leaves isChat false.
 * The public hide flags and isStealthy start false and are set afterwards.
 */
package com.selterel.basedomain.entity.clean;

import com.selterel.basedomain.entity.YiZhanEntity;

import java.io.Serializable;

/**
 * Description 用户卡片所需的信息JavaBean
 */

public class CardNeedInfo implements Serializable {

    //普通用户卡片
    public CardNeedInfo(int roomId, String userId, String reportTag, boolean isChat) {
        // In this form the host-only strings and yiZhanEntity stay null and videoId stays 0.
        this.roomId = roomId;
        this.userId = userId;
        this.reportTag = reportTag;
        this.isChat = isChat;
    }

    /**
     * Public fields with no accessors, read and written directly; both default to false.
     */
    public boolean hideOpenGuard;//隐藏开通守护按钮
    public boolean hideSendGift;//隐藏送礼物按钮


    //主播卡片
    public CardNeedInfo(int roomId, String userId, String tag, String livingTitle, String time, String location,
                        String phoneType, YiZhanEntity yiZhanEntity, int videoId) {
        // Set first, and setHostCard can still change it later.
        isHostCard = true;
        this.roomId = roomId;
        this.userId = userId;
        // The tag argument fills reportTag, the same field the other constructor sets.
        this.reportTag = tag;
        this.livingTitle = livingTitle;
        this.time = time;
        this.location = location;
        this.phoneType = phoneType;
        this.yiZhanEntity = yiZhanEntity;
        this.videoId = videoId;
    }

    private boolean isHostCard; //是否是主播卡片
    private int roomId;
    private String userId;
    private String reportTag;
    private String livingTitle;
    private String time;
    private String location;
    private String phoneType;
    /**
     * Null on an ordinary card; a host card gets whatever was passed in, which may also be null.
     */
    private YiZhanEntity yiZhanEntity;
    /**
     * Neither constructor sets this, so it stays false until setStealthy is called.
     */
    private boolean isStealthy; //是否是隐身
    private int videoId;    //视频Id
    private boolean isChat;

    public boolean isHostCard() {
        return isHostCard;
    }

    public void setHostCard(boolean hostCard) {
        isHostCard = hostCard;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getReportTag() {
        return reportTag;
    }

    public void setReportTag(String reportTag) {
        this.reportTag = reportTag;
    }

    public boolean isChat() {
        return isChat;
    }

    public void setChat(boolean chat) {
        isChat = chat;
    }

    public String getLivingTitle() {
        return livingTitle;
    }

    public void setLivingTitle(String livingTitle) {
        this.livingTitle = livingTitle;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }


    public YiZhanEntity getYiZhanEntity() {
        return yiZhanEntity;
    }

    public void setYiZhanEntity(YiZhanEntity yiZhanEntity) {
        this.yiZhanEntity = yiZhanEntity;
    }

    public boolean isStealthy() {
        return isStealthy;
    }

    public void setStealthy(boolean stealthy) {
        isStealthy = stealthy;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
