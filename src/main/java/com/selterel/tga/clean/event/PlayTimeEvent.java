package com.selterel.tga.clean.event;

/**
 * How long the room's live has been on, as the host card shows it.
 */
public class PlayTimeEvent {

    private final String playTime;

    public PlayTimeEvent(String playTime) {
        this.playTime = playTime;
    }

    public String getPlayTime() {
        return playTime;
    }
}
