package com.selterel.tga.clean.event;

/**
 * Tells the main screen that something for one of its pages arrived (3: a push message).
 */
public class MainPageEvent {

    public int type;

    public MainPageEvent(int type) {
        this.type = type;
    }
}
