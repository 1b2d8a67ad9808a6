package com.selterel.tga.clean.event;

/**
 * Whether the user is kicked out of the room being watched (true) or may watch it again (false).
 */
public class KickOutRoomEvent {

    private final boolean kicked;

    public KickOutRoomEvent(boolean kicked) {
        this.kicked = kicked;
    }

    public boolean isKicked() {
        return kicked;
    }
}
