package com.selterel.livecore.ws.msg;

import com.selterel.chat.WsStatus;

/**
 * Connection state of the room chat, per line (isMainChat: main or backup line).
 */
public interface ResultCallback {
    void onStatusChanged(WsStatus status, boolean isMainChat);
}
