package com.selterel.tga.clean.event;

/**
 * Base of the app's bus events that carry one text value.
 */
public class BaseEvent {

    private final String data;

    public BaseEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
