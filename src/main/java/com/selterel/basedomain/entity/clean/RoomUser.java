package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class RoomUser implements Serializable {
    private boolean roomEmpty;

    public boolean isRoomEmpty() {
        return roomEmpty;
    }

    public void setRoomEmpty(boolean roomEmpty) {
        this.roomEmpty = roomEmpty;
    }

    private boolean empty;

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    private boolean hostEmpty;

    public boolean isHostEmpty() {
        return hostEmpty;
    }

    public void setHostEmpty(boolean hostEmpty) {
        this.hostEmpty = hostEmpty;
    }
}
