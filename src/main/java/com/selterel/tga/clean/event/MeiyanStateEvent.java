package com.selterel.tga.clean.event;

/** The push panel's beauty state: type 0 sets the beauty button, type 1 follows a camera switch. */
public class MeiyanStateEvent {
    private final int type;
    private final boolean enabled;

    public MeiyanStateEvent(int type, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
    }

    public int getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
