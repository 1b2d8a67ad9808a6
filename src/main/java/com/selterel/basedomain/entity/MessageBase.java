package com.selterel.basedomain.entity;

import java.io.Serializable;

public class MessageBase implements Serializable {
    private boolean isFromSpecialUser;

    public boolean isIsFromSpecialUser() {
        return isFromSpecialUser;
    }

    public void setIsFromSpecialUser(boolean isFromSpecialUser) {
        this.isFromSpecialUser = isFromSpecialUser;
    }

    private String roomName;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    private boolean sendSelf;

    public boolean isSendSelf() {
        return sendSelf;
    }

    public void setSendSelf(boolean sendSelf) {
        this.sendSelf = sendSelf;
    }

    private boolean fromSpecialUser;

    public boolean isFromSpecialUser() {
        return fromSpecialUser;
    }

    public void setFromSpecialUser(boolean fromSpecialUser) {
        this.fromSpecialUser = fromSpecialUser;
    }
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    private String domain;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
    private String itemType;

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }
    private int newGrade;

    public int getNewGrade() {
        return newGrade;
    }

    public void setNewGrade(int newGrade) {
        this.newGrade = newGrade;
    }
    private int number;

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * The type a special user's message from the global channel is shown under in a room: a chat
     * line of the room.
     */
    public static String getTransMessage(Message message) {
        return "chat";
    }

    public static String getTransMessage(LiveChatMessage message) {
        return "chat";
    }
}
