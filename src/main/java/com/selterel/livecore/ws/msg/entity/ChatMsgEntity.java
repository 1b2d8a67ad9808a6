package com.selterel.livecore.ws.msg.entity;

import java.io.Serializable;

/**
 * A chat line of the room: who wrote it and the text.
 */
public class ChatMsgEntity implements Serializable {
    private User user;
    private String data;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
