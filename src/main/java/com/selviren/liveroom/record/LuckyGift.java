package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * A lucky-gift win: the multiple (times) and how often it was hit (count).
 */
public class LuckyGift extends BaseRecord {
    private int times;
    private int count;

    public int getTimes() {
        return times;
    }

    public int getCount() {
        return count;
    }
}
