package com.selterel.tga.clean.event;

/**
 * The gift list should be refreshed; carries the gift effect duration.
 */
public class GiftRefreshEvent {

    private final long duration;

    public GiftRefreshEvent(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
