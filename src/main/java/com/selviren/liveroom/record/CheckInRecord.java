/*
 * Result of a check-in call: a code plus counts of check-ins, days and intimacy, with the amount
 * added held apart from the total.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * 签到返回record
 */
public class CheckInRecord extends BaseRecord{

    /**
     * A plain int that is stored and returned unchanged; nothing in this class checks it.
     */
    private int code;
    private int checkInCount;
    private int days;
    private int intimacy;
    private int addIntimacy;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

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

    public int getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    public int getAddIntimacy() {
        return addIntimacy;
    }

    public void setAddIntimacy(int addIntimacy) {
        this.addIntimacy = addIntimacy;
    }
}
