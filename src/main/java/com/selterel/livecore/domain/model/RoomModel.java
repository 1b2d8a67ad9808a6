package com.selterel.livecore.domain.model;

import com.selterel.livearch.viewmodel.BaseModel;

/**
 * The room a screen shows, as the room views need it: room and host ids, host avatar, and whether
 * the screen was opened from the room itself.
 */
public class RoomModel extends BaseModel {
    private int hostId;
    private int roomId;
    private String avatar;
    private boolean fromRoom;

    public int getHostId() {
        return hostId;
    }

    public void setHostId(int hostId) {
        this.hostId = hostId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isFromRoom() {
        return fromRoom;
    }

    public void setFromRoom(boolean fromRoom) {
        this.fromRoom = fromRoom;
    }
}
