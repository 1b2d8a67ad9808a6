package com.selterel.tga.clean.event;

import com.selterel.basedomain.entity.PollMsgBean;

/**
 * A big gift heard in the room (type 5 is shown in the full-screen gift window), with its message.
 */
public class SuperGiftEvent {

    private final int type;
    private final PollMsgBean pollMsg;

    public SuperGiftEvent(int type, PollMsgBean pollMsg) {
        this.type = type;
        this.pollMsg = pollMsg;
    }

    public int getType() {
        return type;
    }

    public PollMsgBean getPollMsg() {
        return pollMsg;
    }
}
