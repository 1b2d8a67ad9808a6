package com.selterel.basedomain.entity.clean.common;

import java.io.Serializable;

/**
 * What the caller may do to the card's user in the card's room; 1 grants an action: kick out, mute
 * for an hour, mute for ever, name or remove a room manager.
 */
public class Authority implements Serializable {
    private int kickOut;
    private int blockOneHour;
    private int blockForever;
    private int setManager;

    public int getKickOut() {
        return kickOut;
    }

    public int getBlockOneHour() {
        return blockOneHour;
    }

    public int getBlockForever() {
        return blockForever;
    }

    public int getSetManager() {
        return setManager;
    }
}
