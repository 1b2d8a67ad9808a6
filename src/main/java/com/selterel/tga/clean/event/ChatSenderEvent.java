package com.selterel.tga.clean.event;

import com.selterel.basedomain.entity.clean.ImMessageBean;

/**
 * Opens the private chat from a room: with the given partner, or the conversation list when none.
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
