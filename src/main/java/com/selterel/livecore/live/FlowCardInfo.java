/*
 * Serializable bean that holds a time value, a card type code and an eable flag, with getters,
 * setters and a toString that lists all three.
 */
package com.selterel.livecore.live;

import java.io.Serializable;

public class FlowCardInfo implements Serializable {
    /**
     * The fields are package-private, so classes in this package can read and write them without
     * the accessors.
     */
    long time;
    int cardType;
    boolean eable;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public boolean isEable() {
        return eable;
    }

    public void setEable(boolean eable) {
        this.eable = eable;
    }

    @Override
    public String toString() {
        return "FlowCardInfo{" +
                "time=" + time +
                ", cardType=" + cardType +
                ", eable=" + eable +
                '}';
    }
}
