package com.selterel.tga.event;

/** A push notification's target URL, to be opened once the home screen is up (posted sticky). */
public class JPushEvent {
    private final String data;

    public JPushEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
