package com.selterel.tga.component;

/**
 * The chat room a screen is in.
 */
public class ChatRoomController {

    private String roomId;

    public void joinRoom(String roomId) {
        this.roomId = roomId;
    }
}
