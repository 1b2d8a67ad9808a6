package com.selterel.tga.event;

/** The user's rooms changed (after a login, for example); type 0 asks to reload them. */
public class RoomEvent {
    private int type;

    public RoomEvent() {
    }

    public RoomEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
