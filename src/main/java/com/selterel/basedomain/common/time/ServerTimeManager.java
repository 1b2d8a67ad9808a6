package com.selterel.basedomain.common.time;

public class ServerTimeManager {
    private String timeOffset;

    public String getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(String timeOffset) {
        this.timeOffset = timeOffset;
    }
}
