package com.selterel.basedomain.entity;

import java.io.Serializable;

public class MediaData implements Serializable {
    private int MediaId;
    private String Title;
    private String Thumb;
    private String RoomName;

    public int getMediaId() {
        return MediaId;
    }

    public String getTitle() {
        return Title;
    }

    public String getThumb() {
        return Thumb;
    }

    public String getRoomName() {
        return RoomName;
    }
}
