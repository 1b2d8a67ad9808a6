package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * The user a gift is sent to.
 */
public class RecipientRecord extends BaseRecord {
    private String userId;
    private String userName;
    private int grade;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }
}
