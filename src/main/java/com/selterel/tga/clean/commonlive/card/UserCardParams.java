package com.selterel.tga.clean.commonlive.card;

import com.selterel.basedomain.entity.clean.LiveRoomInfo;

/**
 * The room a user card opens in: the room type (its report tag) and the loaded room info.
 */
public class UserCardParams {
    private final String roomType;
    private final LiveRoomInfo roomInfo;

    public UserCardParams(String roomType, LiveRoomInfo roomInfo) {
        this.roomType = roomType;
        this.roomInfo = roomInfo;
    }

    public String getRoomType() {
        return roomType;
    }

    public LiveRoomInfo getRoomInfo() {
        return roomInfo;
    }
}
