package com.selterel.tga.event;

/**
 * An action a room task asks of the room: 1 hide the gift panels, 2 share, 3 open the gifts,
 * 4 open the chat input.
 */
public class RoomTaskEvent {

    private final int type;

    public RoomTaskEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
