package com.selterel.basedomain.entity;

import java.io.Serializable;

/**
 * A lucky-gift win: times is the multiplier, count how often it hit. Items sort by times, then count.
 */
public class LuckyItem implements Serializable, Comparable<LuckyItem> {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private int times;

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    @Override
    public int compareTo(LuckyItem other) {
        int c = Integer.compare(getTimes(), other.getTimes());
        return c != 0 ? c : Integer.compare(getCount(), other.getCount());
    }
}
