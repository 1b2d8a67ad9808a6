package com.selterel.tga.clean.commonlive.chatlist;

import com.selterel.basedomain.entity.PollMsgBean;

/**
 * One line of a chat list: the message it shows.
 */
public class ChatItem {

    private final PollMsgBean message;

    public ChatItem(PollMsgBean message) {
        this.message = message;
    }

    public PollMsgBean getMessage() {
        return message;
    }
}
