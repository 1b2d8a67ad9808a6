package com.selterel.tga.clean.event;

/**
 * Posted when a room opens the activity centre (true): the bars showing a "new activity" badge hide
 * it. The bars read the flag as isVisible, isClose or shouldHide.
 */
public class ActivityCenterEvent {

    private final boolean opened;

    public ActivityCenterEvent(boolean opened) {
        this.opened = opened;
    }

    public boolean isVisible() {
        return opened;
    }

    public boolean isClose() {
        return opened;
    }

    public boolean shouldHide() {
        return opened;
    }
}
