/*
 * Carries the outcome of a song request: a status code, a message and the song info, exposed only
 * through getters.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;
import com.selviren.liveroom.chat.record.bean.ChatSongRecord;

public class SongResultRecord extends BaseRecord {
    private int status;
    private ChatSongRecord.SongInfo data;
    private String message;

    public int getStatus() {
        return status;
    }

    public ChatSongRecord.SongInfo getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
