package com.selterel.tga.clean.event;

/** Shows or hides the "hot" badge on the home sport tab. */
public class SportTabHotVisibilityEvent {

    private final boolean visible;

    public SportTabHotVisibilityEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
