package com.selterel.tga.event;

import java.util.HashMap;

/** A link the app was opened with, to be resolved once the home screen is up (posted sticky). */
public class MobLinkEvent {
    private final HashMap<String, Object> data;

    public MobLinkEvent(HashMap<String, Object> data) {
        this.data = data;
    }

    public HashMap<String, Object> getData() {
        return data;
    }
}
