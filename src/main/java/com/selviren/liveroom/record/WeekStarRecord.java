package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * A week-star ranking entry.
 */
public class WeekStarRecord extends BaseRecord {
    public String id;
    public String rank;
    public String count;
    public String topCount;
    public String name;
    public String icon;
}
