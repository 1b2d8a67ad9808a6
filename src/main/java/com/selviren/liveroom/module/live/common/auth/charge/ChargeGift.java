package com.selviren.liveroom.module.live.common.auth.charge;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * Reply of paying for a charged room: new balance and the grade reached.
 */
public class ChargeGift extends BaseRecord {
    public double balance;
    private int grade;

    public int getGrade() {
        return grade;
    }
}
