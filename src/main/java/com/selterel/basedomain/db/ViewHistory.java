/*
 * Database row recording one viewed room: when it was viewed, a screenshot reference, the room's
 * id, domain, name, logo and description, and a game id. Each field maps to a named column through
 * the annotations, with `id` as the key; the rest of the class is plain accessors.
 */
package com.selterel.basedomain.db;

import com.selterel.basedomain.xutils.db.annotation.Column;
import com.selterel.basedomain.xutils.db.annotation.Id;

import java.io.Serializable;

public class ViewHistory implements Serializable {

    /**
     * Key column; a newly built object keeps the default 0 here until `setId` or the storage layer
     * assigns one.
     */
    @Column(column = "id")
    @Id
    private int id;
    /**
     * Milliseconds since the epoch; the full constructor stamps it from the system clock.
     */
    @Column(column = "time")
    private long time;
    @Column(column = "liveScreenPic")
    private String liveScreenPic;
    @Column(column = "room_id")
    private long roomId;
    @Column(column = "room_domain")
    private String roomDomain;
    @Column(column = "room_name")
    private String roomName;
    @Column(column = "room_logo")
    private String roomLogo;
    @Column(column = "room_desc")
    private String roomDesc;
    @Column(column = "feed_gameId")
    private int feedGameId;

    /**
     * Takes every column except `id` and `time`; `id` stays 0 and `time` becomes the current clock
     * reading, so the record carries the moment it was built rather than a caller-supplied time.
     */
    public ViewHistory(String liveScreenPic, long roomId, String roomDomain, String roomName, String roomLogo, String roomDesc, int feedGameId) {
        time = System.currentTimeMillis();
        this.liveScreenPic = liveScreenPic;
        this.roomId = roomId;
        this.roomDomain = roomDomain;
        this.roomName = roomName;
        this.roomLogo = roomLogo;
        this.roomDesc = roomDesc;
        this.feedGameId = feedGameId;
    }

    /**
     * Leaves every field at its Java default (0 or null), for code that fills the object through
     * setters.
     */
    public ViewHistory() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getLiveScreenPic() {
        return liveScreenPic;
    }

    public void setLiveScreenPic(String liveScreenPic) {
        this.liveScreenPic = liveScreenPic;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomLogo() {
        return roomLogo;
    }

    public void setRoomLogo(String roomLogo) {
        this.roomLogo = roomLogo;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getRoomDomain() {
        return roomDomain;
    }

    public void setRoomDomain(String roomDomain) {
        this.roomDomain = roomDomain;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public int getFeedGameId() {
        return feedGameId;
    }

    public void setFeedGameId(int feedGameId) {
        this.feedGameId = feedGameId;
    }
}
