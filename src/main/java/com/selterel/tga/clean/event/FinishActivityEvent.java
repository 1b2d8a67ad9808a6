package com.selterel.tga.clean.event;

/**
 * A screen of a flow finished (e.g. a payment page closed): screens still open refresh what it
 * may have changed; with finish set, the room screens close too.
 */
public class FinishActivityEvent {

    private boolean finish;

    public FinishActivityEvent() {
    }

    public FinishActivityEvent(boolean finish) {
        this.finish = finish;
    }

    public boolean isFinish() {
        return finish;
    }
}
