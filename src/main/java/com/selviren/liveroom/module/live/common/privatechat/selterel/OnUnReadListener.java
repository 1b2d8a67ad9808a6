package com.selviren.liveroom.module.live.common.privatechat.selterel;

/**
 * Told the number of unread private chats whenever it changes.
 */
public interface OnUnReadListener {
    void hasUnread(int count);
}
