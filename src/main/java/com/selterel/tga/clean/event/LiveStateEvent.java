package com.selterel.tga.clean.event;

/**
 * A change of the live state. The capture service posts a state code (1 microphone/privacy,
 * 2 floating messages, 3 camera); a push that opens another room posts close = true so that a
 * running live is ended first.
 */
public class LiveStateEvent {

    private int state;
    private boolean close;

    public LiveStateEvent(int state) {
        this.state = state;
    }

    public LiveStateEvent(boolean close) {
        this.close = close;
    }

    public int getState() {
        return state;
    }

    public boolean isClose() {
        return close;
    }
}
