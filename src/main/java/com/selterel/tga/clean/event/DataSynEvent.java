package com.selterel.tga.clean.event;

/**
 * Sticky event telling the room's contribution lists which data the room shows now: 1 the live
 * session's ranks, 2 none for the session (only the week list loads).
 */
public class DataSynEvent {

    private final int type;

    public DataSynEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
