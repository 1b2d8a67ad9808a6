package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * Live status of a room to jump to.
 */
public class LiveStreamStatusRecord extends BaseRecord {
    private int roomId;
    private int gameId;

    public int getRoomId() {
        return roomId;
    }

    public int getGameId() {
        return gameId;
    }
}
