/*
 * Stores one task medal's id with display flags and an expiration value, all as ints with plain
 * getters and setters.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

public class TaskMedalRecord extends BaseRecord {
    private int medalId;
    /**
     * isShow and showStatus are separate ints, and no accessor here interprets either one or ties
     * them together.
     */
    private int isShow;
    private int showStatus;
    private int expirationDate;

    public int getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(int expirationDate) {
        this.expirationDate = expirationDate;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getMedalId() {
        return medalId;
    }

    public void setMedalId(int medalId) {
        this.medalId = medalId;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }
}
