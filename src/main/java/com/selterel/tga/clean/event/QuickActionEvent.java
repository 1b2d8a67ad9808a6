package com.selterel.tga.clean.event;

/**
 * Answer of a dispatched action: whether it opened another screen, for the click with this uuid.
 */
public class QuickActionEvent {

    private final String uuid;
    private final boolean jump;

    public QuickActionEvent(String uuid, boolean jump) {
        this.uuid = uuid;
        this.jump = jump;
    }

    public String getUUID() {
        return uuid;
    }

    public boolean isJump() {
        return jump;
    }
}
