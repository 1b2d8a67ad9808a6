package com.calvavel.im.data;

import java.io.Serializable;

/**
 * One message received on the IM connection: who sent it, its body as the server sent it (JSON
 * text) and whether it is still unread.
 */
public class IMPack implements Serializable {

    private final long senderId;
    private final String body;
    private boolean unread;

    public IMPack(long senderId, String body) {
        this.senderId = senderId;
        this.body = body;
    }

    public long getSenderId() {
        return senderId;
    }

    public String getBody() {
        return body;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
