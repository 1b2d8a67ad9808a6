package com.selterel.tga.clean.commonlive.giftview;

import com.selterel.basedomain.entity.Notifications;
import com.selterel.basedomain.entity.PollMsgBean;

/**
 * A gift shown in a room (float, notification or banner), made from the chat message that
 * announced it.
 */
public class GiftInfo {

    private final PollMsgBean msg;
    private String senderName;
    private String receiverName;
    private String name;
    private int count;
    private int roomId;

    public GiftInfo(PollMsgBean msg) {
        this.msg = msg;
    }

    /** A gift announced to all rooms (e.g. a summoned dragon): who sent what to whom, in which room. */
    public GiftInfo(Notifications.Notification notification) {
        this.msg = null;
        this.senderName = notification.getUsername();
        this.receiverName = notification.getTargetUser();
        this.name = notification.getGiftName();
        this.count = notification.getNumber();
        this.roomId = notification.getRoomId();
    }

    public String getSenderName() {
        return senderName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public int getRoomId() {
        return roomId;
    }

    public PollMsgBean getMsg() {
        return msg;
    }
}
