package com.selterel.basedomain.entity.clean.common;

import com.selterel.basedomain.entity.clean.PrivateRoom;
import java.io.Serializable;

/**
 * The room recommended for a match.
 */
public class RecommendRoom implements Serializable {
    private String roomLogo;
    private int userId;
    private boolean live;
    private PrivateRoom privateRoom;

    public String getRoomLogo() {
        return roomLogo;
    }

    public void setRoomLogo(String roomLogo) {
        this.roomLogo = roomLogo;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public PrivateRoom getPrivateRoom() {
        return privateRoom;
    }

    public void setPrivateRoom(PrivateRoom privateRoom) {
        this.privateRoom = privateRoom;
    }
}
