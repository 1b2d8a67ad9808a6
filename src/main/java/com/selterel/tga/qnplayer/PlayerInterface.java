package com.selterel.tga.qnplayer;

/**
 * A camera room's player as its base drives it: opens a stream address, and stops when the room closes.
 */
public interface PlayerInterface {
    void setVideoPath(String path);

    void stop();
}
