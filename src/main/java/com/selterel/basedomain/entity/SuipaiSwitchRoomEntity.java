package com.selterel.basedomain.entity;

import com.selterel.basedomain.entity.clean.SuipaiStreamInfo;

import java.io.Serializable;

/**
 * The room the phone-camera room page switches to: its id, cover (url) and stream address.
 */
public class SuipaiSwitchRoomEntity implements Serializable {
    private int roomId;

    public SuipaiSwitchRoomEntity(SuipaiStreamInfo streamInfo) {
        this.roomId = streamInfo.getRoomId();
        this.url = streamInfo.getCover();
        this.streamUrl = streamInfo.getStreamUrl();
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    private String streamUrl;

    public String getStreamUrl() {
        return streamUrl;
    }
}
