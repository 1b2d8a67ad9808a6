package com.selterel.tga.clean.event;

/**
 * The sign-in state may have changed (a web page closed, an account was refreshed): screens
 * showing it re-read it.
 */
public class LoginStateEvent {

    public static final int TYPE_CHANGED = 0;

    private final int type;

    public LoginStateEvent() {
        this(TYPE_CHANGED);
    }

    public LoginStateEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
