/*
 * Check-in state: a count, days, intimacy, a flag for whether check-in is done, and a long for
 * today, all as given.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

public class CheckInInfoRecord extends BaseRecord {

    private int checkInCount;
    private int days;
    private int intimacy;
    private boolean isCheckin;
    private long today;

    public int getCheckInCount() {
        return checkInCount;
    }

    public void setCheckInCount(int checkInCount) {
        this.checkInCount = checkInCount;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public long getToday() {
        return today;
    }

    public void setToday(long today) {
        this.today = today;
    }

    public int getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    /**
     * The accessors for isCheckin are named isCheckin and setCheckin, without the usual "Is" in
     * the setter name.
     */
    public boolean isCheckin() {
        return isCheckin;
    }

    public void setCheckin(boolean isCheckin) {
        this.isCheckin = isCheckin;
    }
}
