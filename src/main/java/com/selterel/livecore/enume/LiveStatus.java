package com.selterel.livecore.enume;

/**
 * Whether the room is live, and who said so: the chat socket (WS_*) or the room info request
 * (ROOM_STATUS_*).
 */
public enum LiveStatus {
    WS_LIVE_STARTED,
    WS_LIVE_END,
    ROOM_STATUS_LIVE_STARTED,
    ROOM_STATUS_LIVE_END
}
