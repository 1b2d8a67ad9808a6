package com.selterel.basedomain.entity;

import java.io.Serializable;

public class LiveChatMessage implements Serializable {
    private String itemType;

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    private String giftName;

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    private int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    private String roomName;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    private String domain;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    private boolean isFromGlobal;

    public boolean isIsFromGlobal() {
        return isFromGlobal;
    }

    public void setIsFromGlobal(boolean isFromGlobal) {
        this.isFromGlobal = isFromGlobal;
    }

    private String newBannerIcon;

    public String getNewBannerIcon() {
        return newBannerIcon;
    }

    public void setNewBannerIcon(String newBannerIcon) {
        this.newBannerIcon = newBannerIcon;
    }

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private int newGrade;

    public int getNewGrade() {
        return newGrade;
    }

    public void setNewGrade(int newGrade) {
        this.newGrade = newGrade;
    }

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    private int hrefType;

    public int getHrefType() {
        return hrefType;
    }

    public void setHrefType(int hrefType) {
        this.hrefType = hrefType;
    }

    private String hrefTarget;

    public String getHrefTarget() {
        return hrefTarget;
    }

    public void setHrefTarget(String hrefTarget) {
        this.hrefTarget = hrefTarget;
    }

    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    private boolean isFromSpecialUser;

    public boolean isIsFromSpecialUser() {
        return isFromSpecialUser;
    }

    public void setIsFromSpecialUser(boolean isFromSpecialUser) {
        this.isFromSpecialUser = isFromSpecialUser;
    }

    private String aliaName;

    public String getAliaName() {
        return aliaName;
    }

    public void setAliaName(String aliaName) {
        this.aliaName = aliaName;
    }

    private int bgDrawable;

    public int getBgDrawable() {
        return bgDrawable;
    }

    public void setBgDrawable(int bgDrawable) {
        this.bgDrawable = bgDrawable;
    }

    private String userType;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    private int giftKind;

    public int getGiftKind() {
        return giftKind;
    }

    public void setGiftKind(int giftKind) {
        this.giftKind = giftKind;
    }

    private boolean sendSelf;

    public boolean isSendSelf() {
        return sendSelf;
    }

    public void setSendSelf(boolean sendSelf) {
        this.sendSelf = sendSelf;
    }

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** The send answer's status: 0 when the sender has no bound phone (BaseChatManager). */
    private int valid;

    public int isValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    private boolean fromSpecialUser;

    public boolean isFromSpecialUser() {
        return fromSpecialUser;
    }

    public void setFromSpecialUser(boolean fromSpecialUser) {
        this.fromSpecialUser = fromSpecialUser;
    }
    private String medal;

    public String getMedal() {
        return medal;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }
    private int playId;

    public int getPlayId() {
        return playId;
    }

    public void setPlayId(int playId) {
        this.playId = playId;
    }
    private String removeBlockTime;

    public String getRemoveBlockTime() {
        return removeBlockTime;
    }

    public void setRemoveBlockTime(String removeBlockTime) {
        this.removeBlockTime = removeBlockTime;
    }

    /** The message a chat socket sent as JSON (field names as keys). */
    public LiveChatMessage fromJson(org.json.JSONObject json) {
        return new com.google.gson.Gson().fromJson(json.toString(), LiveChatMessage.class);
    }
}
