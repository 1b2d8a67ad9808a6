package com.selterel.tga.clean.event;

/**
 * Asks the open payment screens to close when close is true.
 */
public class CloseEvent {

    private final boolean close;

    public CloseEvent(boolean close) {
        this.close = close;
    }

    public boolean shouldClose() {
        return close;
    }
}
