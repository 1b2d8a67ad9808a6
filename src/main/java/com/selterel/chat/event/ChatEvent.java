package com.selterel.chat.event;

/**
 * One message of a chat room: its type, its decoded data, and whether the current user sent it.
 * id identifies the message on the server; the same message arriving on both lines has one id.
 */
public class ChatEvent {
    public final String type;
    public final Object data;
    public final boolean fromSelf;
    public final String id;

    public ChatEvent(String type, Object data, boolean fromSelf) {
        this(type, data, fromSelf, null);
    }

    public ChatEvent(String type, Object data, boolean fromSelf, String id) {
        this.type = type;
        this.data = data;
        this.fromSelf = fromSelf;
        this.id = id;
    }
}
