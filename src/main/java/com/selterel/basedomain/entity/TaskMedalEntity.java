/*
 * Holds one medal's task display state: its id, expiration, worn time, and a show flag that
 * isShowMedal turns into a boolean.
 */
package com.selterel.basedomain.entity;

import java.io.Serializable;

public class TaskMedalEntity implements Serializable{

    private long expriationDate;
    private int isShow;
    private int medalId;
    private int wearedTime;

    public long getExpriationDate() {
        return expriationDate;
    }

    public void setExpriationDate(long expriationDate) {
        this.expriationDate = expriationDate;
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

    public int getWearedTime() {
        return wearedTime;
    }

    public void setWearedTime(int wearedTime) {
        this.wearedTime = wearedTime;
    }

    /**
     * Only the value 1 counts as shown; 0, 2 or any other value returns false.
     */
    public boolean isShowMedal() {
        return isShow == 1 ;
    }
}
