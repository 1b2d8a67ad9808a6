package com.selterel.tga.event;

/** A room's viewer count (and state) changed. */
public class OnlineCountEvent {
    private final long roomId;
    private final int count;
    private final String countText;
    private final int status;
    private final boolean kicked;

    public OnlineCountEvent(long roomId, int count, String countText, int status, boolean kicked) {
        this.roomId = roomId;
        this.count = count;
        this.countText = countText;
        this.status = status;
        this.kicked = kicked;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getCount() {
        return count;
    }

    public int getOnlineCount() {
        return count;
    }

    /** The count as shown (e.g. "1.2万"). */
    public String getCountText() {
        return countText;
    }

    public int getStatus() {
        return status;
    }

    /** The user was put out of the room. */
    public boolean isKicked() {
        return kicked;
    }
}
