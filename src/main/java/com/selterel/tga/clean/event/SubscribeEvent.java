package com.selterel.tga.clean.event;

/**
 * A subscribe (type 1) or unsubscribe (type 2) of a room, posted on the EventBus.
 */
public class SubscribeEvent {

    private final int type;
    private final String roomId;

    public SubscribeEvent(int type, String roomId) {
        this.type = type;
        this.roomId = roomId;
    }

    public int getType() {
        return type;
    }

    public String getRoomId() {
        return roomId;
    }
}
