package com.selterel.tga.player;

/**
 * Where a recorded video's playback is: 0 idle, 1 loading, 2 playing, 3 paused, 4 finished.
 */
public class PlayerState {

    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
