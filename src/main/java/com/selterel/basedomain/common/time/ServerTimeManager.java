package com.selterel.basedomain.common.time;

public class ServerTimeManager {
    private long timeOffset;

    public long getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(long timeOffset) {
        this.timeOffset = timeOffset;
    }
}
