package com.selterel.chat;

/**
 * Connection state of one chat line; isMainChat tells the main line from the backup line.
 */
public interface ChatStatusCallback {
    void onStatusChanged(WsStatus wsStatus, boolean isMainChat);
}
