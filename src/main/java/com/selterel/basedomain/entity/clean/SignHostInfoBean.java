/*
 * Holds check-in data: a count, days, a checked-in flag, a today value and intimacy. Every field
 * is a plain value with a getter and a setter.
 */
package com.selterel.basedomain.entity.clean;

public class SignHostInfoBean {

    private int checkInCount;
    private int days;
    /**
     * The field isCheckin is read and written through isIsCheckIn and setIsCheckIn, whose
     * capitalisation differs from the field name.
     */
    private boolean isCheckin;
    private int today;
    private int intimacy;

    public void setIntimacy(int intimacy) {
        this.intimacy = intimacy;
    }

    public int getIntimacy() {
        return intimacy;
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

    public boolean isIsCheckIn() {
        return isCheckin;
    }

    public void setIsCheckIn(boolean isCheckIn) {
        this.isCheckin = isCheckIn;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }
}
