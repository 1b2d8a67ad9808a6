package com.selterel.tga.qnplayer.listener;

/**
 * Hears the play/pause control of the older camera video's player view: the state it set (2
 * playing, 3 paused).
 */
public interface OnPlayerControllerStateListener {
    void onStateChanged(int state);
}
