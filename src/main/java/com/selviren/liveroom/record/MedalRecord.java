package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * A fan medal: room, medal name and level, and the fan progress.
 */
public class MedalRecord extends BaseRecord {
    private String id;
    private String roomId;
    private String roomName;
    private String name;
    private String level;
    private String domain;
    private int type;
    private int currentFan;
    private int nextFan;

    public String getId() {
        return id;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCurrentFan() {
        return currentFan;
    }

    public int getNextFan() {
        return nextFan;
    }
}
