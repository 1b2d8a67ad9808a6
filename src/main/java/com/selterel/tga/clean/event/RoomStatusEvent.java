package com.selterel.tga.clean.event;

/**
 * A room's live status changed (status 2: the broadcast ended).
 */
public class RoomStatusEvent {
    private final int roomId;
    private final int status;

    public RoomStatusEvent(int roomId, int status) {
        this.roomId = roomId;
        this.status = status;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }
}
