package com.selterel.tga.player;

/**
 * Where a recorded video's playback is: 0 idle, 1 loading, 2 playing, 3 paused, 4 finished. A
 * listener hears each state set.
 */
public class PlayerState {

    public interface OnStateChangeListener {
        void onStateChanged(PlayerState state);
    }

    private int state;
    private OnStateChangeListener listener;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        if (listener != null) {
            listener.onStateChanged(this);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }
}
