package com.selterel.tga.clean.view.globalnotification;

import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.basedomain.entity.UserBean;

/**
 * One line of the room's consumption notices (ConsumeNotificationView), read from the room
 * message: who sent how many of which gift in which room, or opened a month or year guard for
 * which host.
 */
public class ConsumeNotification {

    private final PollMsgBean msg;

    public ConsumeNotification(PollMsgBean msg) {
        this.msg = msg;
    }

    public String getUserId() {
        UserBean user = msg.getUser();
        return user == null ? null : user.getUid();
    }

    public String getUserName() {
        UserBean user = msg.getUser();
        return user == null ? "" : user.getUsername();
    }

    public int getRoomId() {
        return msg.getRoomId();
    }

    public String getRoomName() {
        return msg.getRoomName();
    }

    public String getGiftName() {
        return msg.getGiftName();
    }

    public int getGiftCount() {
        return msg.getNumber();
    }

    public String getHostName() {
        return msg.getHostName();
    }

    public boolean isYearGuard() {
        return msg.isBuyYearGuard();
    }

    public boolean isMonthGuard() {
        return msg.isBuyGuard() && !msg.isBuyYearGuard();
    }

    @Override
    public String toString() {
        return "ConsumeNotification{" + getUserName() + " " + getGiftName() + " x" + getGiftCount() + " @" + getRoomId() + "}";
    }
}
