package com.selterel.tga.clean.event;

/**
 * The room's activity centre was opened: the bars hide their "new" badge.
 */
public class ActivityCenterEvent {

    private final boolean visible;

    public ActivityCenterEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
