package com.selterel.tga.clean.event;

/**
 * Asks the room's input bar to open its keyboard (show) or to close its panels.
 */
public class ShowInputEvent {

    private final boolean show;

    public ShowInputEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
