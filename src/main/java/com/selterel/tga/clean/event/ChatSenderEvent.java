package com.selterel.tga.clean.event;

import com.selterel.basedomain.entity.clean.ImMessageBean;

/**
 * Asks the room to open the private chat: on the conversation with the sender when one is given
 * (the room's host), else on the contact list.
 */
public class ChatSenderEvent {

    private ImMessageBean.SenderInfoBean senderInfo;

    public ChatSenderEvent() {
    }

    public ChatSenderEvent(ImMessageBean.SenderInfoBean senderInfo) {
        this.senderInfo = senderInfo;
    }

    public ImMessageBean.SenderInfoBean getSenderInfo() {
        return senderInfo;
    }
}
