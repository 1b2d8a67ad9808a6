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

    /** A gift announced to all rooms: shown as a big gift (type 5); it has no room message. */
    public SuperGiftEvent(com.selterel.basedomain.entity.Notifications.Notification notification) {
        this(5, null);
    }

    public int getType() {
        return type;
    }

    public PollMsgBean getPollMsg() {
        return pollMsg;
    }
}
