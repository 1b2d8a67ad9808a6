package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

/**
 * A phone-camera room's stream as its pager screen found it: the room, its cover and the address
 * to play.
 */
public class SuipaiStreamInfo implements Serializable {
    private int roomId;
    private String cover;
    private String streamUrl;

    public SuipaiStreamInfo(int roomId, String cover, String streamUrl) {
        this.roomId = roomId;
        this.cover = cover;
        this.streamUrl = streamUrl;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getCover() {
        return cover;
    }

    public String getStreamUrl() {
        return streamUrl;
    }
}
