package com.selterel.tga.clean.event;

/**
 * Home video playback between the hot tab's list and its foot: type 1 = the foot's video was asked
 * to play (the list scrolls to it and stops its own video), type 2 = the list scrolled to its
 * video while the foot's plays.
 */
public class VideoEvent {

    public final int type;

    public VideoEvent(int type) {
        this.type = type;
    }
}
