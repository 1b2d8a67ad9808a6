package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * A song request: user, song name, time and status (2 accepted).
 */
public class SongGiftItem extends BaseRecord {
    private int id;
    private RoomGiftRecord.UserBean user;
    private String songName;
    private String time;
    private int status;

    public int getId() {
        return id;
    }

    public RoomGiftRecord.UserBean getUser() {
        return user;
    }

    public String getSongName() {
        return songName;
    }

    public String getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }
}
