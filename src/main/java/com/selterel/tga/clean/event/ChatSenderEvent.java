package com.selterel.tga.clean.event;

import com.selterel.basedomain.entity.clean.ImMessageBean;

/**
 * Opens the private messages: with a sender, a private chat with that user; without, the list.
 */
public class ChatSenderEvent {

    private ImMessageBean.SenderInfoBean sender;

    public ChatSenderEvent() {
    }

    public ChatSenderEvent(ImMessageBean.SenderInfoBean sender) {
        this.sender = sender;
    }

    public ImMessageBean.SenderInfoBean getSender() {
        return sender;
    }
}
