package com.selterel.livecore.ws.msg.request;

import java.util.Map;

/**
 * Who joins which room chat: the user (uid, token), the device and app version, and the chat type
 * the server gave for the room.
 */
public class ChatRequest {
    private String roomId;
    private String token;
    private long uid;
    private String deviceId;
    private String version;
    private Map<String, String> extras;
    private String chatType;

    public ChatRequest(String roomId, long uid, String token, String deviceId, String version,
                       Map<String, String> extras) {
        this.roomId = roomId;
        this.uid = uid;
        this.token = token;
        this.deviceId = deviceId;
        this.version = version;
        this.extras = extras;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getToken() {
        return token;
    }

    public long getUid() {
        return uid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getVersion() {
        return version;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }
}
