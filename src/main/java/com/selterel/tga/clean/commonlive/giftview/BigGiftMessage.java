package com.selterel.tga.clean.commonlive.giftview;

import com.selterel.basedomain.entity.LiveChatMessage;

/** A big gift to show: who sent it, which gift and how many. */
public class BigGiftMessage {

    private final LiveChatMessage message;

    public BigGiftMessage(LiveChatMessage message) {
        this.message = message;
    }

    public String getUsername() {
        return message.getUsername();
    }

    public String getAvatar() {
        return message.getAvatar();
    }

    public String getGiftName() {
        return message.getGiftName();
    }

    public int getNumber() {
        return message.getNumber();
    }
}
