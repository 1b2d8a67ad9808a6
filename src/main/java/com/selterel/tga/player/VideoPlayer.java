package com.selterel.tga.player;

/**
 * One of a room's players as the room's controls see it: what state its playback is in.
 */
public interface VideoPlayer {

    /** 0 idle or stopped, 1 preparing, 2 playing, 3 paused, 4 error (the player proxy's PlayState). */
    int getState();
}
