package com.selterel.tga.clean.commonlive.giftview;

import com.selterel.basedomain.entity.PollMsgBean;

/**
 * A gift shown in a room (float, notification or banner), made from the chat message that
 * announced it.
 */
public class GiftInfo {

    private final PollMsgBean msg;

    public GiftInfo(PollMsgBean msg) {
        this.msg = msg;
    }

    public PollMsgBean getMsg() {
        return msg;
    }
}
