package com.selterel.tga.clean.event;

/**
 * The private-message counts (sticky): how many messages are unread, of how many.
 */
public class ImUnreadEvent {
    private final int unreadCount;
    private final int totalCount;

    public ImUnreadEvent(int unreadCount, int totalCount) {
        this.unreadCount = unreadCount;
        this.totalCount = totalCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
