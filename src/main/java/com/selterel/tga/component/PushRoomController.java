package com.selterel.tga.component;

/**
 * The room whose live this device is pushing (0 while none is).
 */
public class PushRoomController {

    private static int pushingRoom;

    public void startPush(int roomId) {
        pushingRoom = roomId;
    }

    public void stopPush() {
        pushingRoom = 0;
    }
}
