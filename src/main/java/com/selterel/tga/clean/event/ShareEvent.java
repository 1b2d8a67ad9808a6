package com.selterel.tga.clean.event;

/**
 * A web page asks to share: data is the page's share information (JSON).
 */
public class ShareEvent {

    private final String data;

    public ShareEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
