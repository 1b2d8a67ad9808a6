package com.selterel.tga.clean.event;

/**
 * Asks the main screen to switch to a bottom tab (0 home .. 3 user centre).
 */
public class TabSwitchEvent {

    public int index;

    public TabSwitchEvent(int index) {
        this.index = index;
    }
}
