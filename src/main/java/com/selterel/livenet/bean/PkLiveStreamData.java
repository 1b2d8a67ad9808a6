package com.selterel.livenet.bean;

import java.io.Serializable;

/**
 * The stream a room's player shows under a PK: the PK room's own stream (its host pushes both hosts'
 * pictures merged into it), named by the room's id; the player asks for its address as for any room.
 */
public class PkLiveStreamData implements Serializable {
    private final int roomId;

    public PkLiveStreamData(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomId() {
        return roomId;
    }
}
