package com.selterel.tga.event;

/** How long (s) the gift list stays valid before it is fetched again. */
public class GiftDurationEvent {
    private final long duration;

    public GiftDurationEvent(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }
}
