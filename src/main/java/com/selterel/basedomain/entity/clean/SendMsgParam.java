package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class SendMsgParam implements Serializable {
    private int roomId;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private boolean sportRoom;

    public boolean isSportRoom() {
        return sportRoom;
    }

    public void setSportRoom(boolean sportRoom) {
        this.sportRoom = sportRoom;
    }

    private String via;

    public String getVia() {
        return via;
    }

    public void setVia(String via) {
        this.via = via;
    }
}
