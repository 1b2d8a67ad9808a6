package com.selterel.basedomain.entity.clean.common;

import java.io.Serializable;

/**
 * The card's user's mute in the card's room: when it ends (seconds), 0 when none is in force.
 */
public class BlockInfo implements Serializable {
    private long expiredTime;

    public long getExpiredTime() {
        return expiredTime;
    }
}
