package com.selterel.basedomain.entity.clean.common;

import java.io.Serializable;

public class Room implements Serializable {
    private boolean lockable;

    public boolean isLockable() {
        return lockable;
    }

    public void setLockable(boolean lockable) {
        this.lockable = lockable;
    }
    private String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
    private String fee;

    /** The room's fee (0 when it has none); the screens compare it as a number. */
    public double getFee() {
        return fee == null || fee.isEmpty() ? 0 : Double.parseDouble(fee);
    }

    public void setFee(String fee) {
        this.fee = fee;
    }
    private String gameid;

    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }
    private String gamename;

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }
    private String roomid;

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }
    private String snapshot;

    public String getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String domain;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    private String stream_id;

    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    private int stream_type;

    public int getStream_type() {
        return stream_type;
    }

    public void setStream_type(int stream_type) {
        this.stream_type = stream_type;
    }

    private int stream_types;

    public int getStream_types() {
        return stream_types;
    }

    public void setStream_types(int stream_types) {
        this.stream_types = stream_types;
    }

    private int live_source;

    public int getLive_source() {
        return live_source;
    }

    public void setLive_source(int live_source) {
        this.live_source = live_source;
    }
}
