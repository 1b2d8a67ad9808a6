package com.selterel.tga.qnplayer;

import android.view.View;

/**
 * A camera room's player as its base drives it: opens a stream address, and stops when the room closes; a room
 * also starts, pauses and toggles it, asks whether it plays, and reaches its view.
 */
public interface PlayerInterface {
    void setVideoPath(String path);

    void stop();

    void start();

    void pause();

    /** play: go on playing; else pause. */
    void toggle(boolean play);

    boolean isPlaying();

    View getView();
}
