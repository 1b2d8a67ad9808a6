package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * A time-limited gift: grade needed and the loop times/days.
 */
public class LimitGiftRecord extends BaseRecord {
    private int grade;
    private String loopTime;
    private String loopDay;

    public int getGrade() {
        return grade;
    }

    public String getLoopTime() {
        return loopTime;
    }

    public String getLoopDay() {
        return loopDay;
    }
}
