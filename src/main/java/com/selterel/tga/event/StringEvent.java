package com.selterel.tga.event;

/** Carries a text (a room's title, for example). */
public class StringEvent {
    private final String content;

    public StringEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
