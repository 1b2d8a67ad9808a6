package com.selterel.tga.clean.event;

/**
 * A home list's scrolling started or stopped; the hot tab picks what to play when it stops.
 */
public class ScrollEvent {

    /** Whether the list is still scrolling or has come to rest. */
    public enum Status {
        SCROLLING, IDLE;

        public boolean isIdle() {
            return this == IDLE;
        }
    }

    private final Status status;

    public ScrollEvent(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
