package com.selterel.tga.clean.event;

/**
 * Result of binding a phone number.
 */
public class BindPhoneEvent {

    private final int type;
    private final boolean success;

    public BindPhoneEvent(int type, boolean success) {
        this.type = type;
        this.success = success;
    }

    public int getType() {
        return type;
    }

    public boolean isSuccess() {
        return success;
    }
}
