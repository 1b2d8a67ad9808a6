/*
 * Serializable record of one viewed room, with each field mapped to a named column through the
 * Column and Id annotations. The full constructor stamps the current time, while the empty
 * constructor leaves every field at its default.
 */
package com.selterel.react.enity.db;

import com.selterel.db.db.annotation.Column;
import com.selterel.db.db.annotation.Id;

import java.io.Serializable;

public class ViewHistory implements Serializable {
    /**
     * Time comes from System.currentTimeMillis() here, so it marks when the entry was built, not
     * when it was stored. The id is left at 0.
     */
    public ViewHistory(String liveScreenPic, long roomId, String roomDomain, String roomName, String roomLogo,
                       String roomDesc, int feedGameId) {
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
     * All fields stay at their defaults (0 or null) until their setters are called.
     */
    public ViewHistory() {
    }
    /**
     * Id marks this as the key column. The full constructor never assigns it, so it stays 0 until
     * setId is called.
     */
    @Id
    @Column(name = "id")
    private int id;
    /**
     * Epoch milliseconds, as set by the full constructor.
     */
    @Column(name = "time")
    private long time;
    @Column(name = "liveScreenPic")
    private String liveScreenPic;
    /**
     * Column names use underscores while the fields are camelCase, so roomId is stored as room_id.
     * liveScreenPic keeps its Java name as its column name.
     */
    @Column(name = "room_id")
    private long roomId;
    @Column(name = "room_domain")
    private String roomDomain;
    @Column(name = "room_name")
    private String roomName;
    @Column(name = "room_logo")
    private String roomLogo;
    @Column(name = "room_desc")
    private String roomDesc;
    @Column(name = "feed_gameId")
    private int feedGameId;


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
