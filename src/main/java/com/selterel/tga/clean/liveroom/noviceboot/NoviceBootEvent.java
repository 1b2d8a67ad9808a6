package com.selterel.tga.clean.liveroom.noviceboot;

/**
 * The room's newcomer guide may go on to its next step (type 1: after the challenge badge has
 * settled, shown or not).
 */
public class NoviceBootEvent {

    private final int type;

    public NoviceBootEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
