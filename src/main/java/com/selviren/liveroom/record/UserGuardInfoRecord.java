/*
 * Holds one user's guard status: a type, expiry flags, two expiry timestamps and two remaining-day
 * counts, all stored and returned unchanged with no computation. It has the same fields as
 * UserCardInfoRecord.CardGuard, but the two types are unrelated, so converting between them means
 * copying each field.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

public class UserGuardInfoRecord extends BaseRecord{

    /**
     * type : 1          //守护类型
     * isExpired : false  //原月守护是否过期
     * isYearGuard : false //是否年守护
     * expire : 1480912665000 //月守护到期时间戳
     * yearExpire : 0  //年守护到期时间戳
     * remainingDays : -68  //到期时间戳的剩余天数
     * yearGuardRemainingDays : 0 //年守护到期剩余天数
     */


    private int type;
    private boolean isExpired;
    private boolean isYearGuard;
    /**
     * expire and yearExpire are long because millisecond timestamps such as 1480912665000 exceed
     * the int maximum of 2147483647.
     */
    private long expire;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public long getYearExpire() {
        return yearExpire;
    }

    public void setYearExpire(long yearExpire) {
        this.yearExpire = yearExpire;
    }

    /**
     * These fields are declared after some of their accessors; Java field order changes nothing
     * here.
     */
    private long yearExpire;
    private int remainingDays;
    private int yearGuardRemainingDays;

    public boolean isIsExpired() {
        return isExpired;
    }

    public void setIsExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    public boolean isIsYearGuard() {
        return isYearGuard;
    }

    public void setIsYearGuard(boolean isYearGuard) {
        this.isYearGuard = isYearGuard;
    }
    public int getRemainingDays() {
        return remainingDays;
    }

    public void setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
    }

    public int getYearGuardRemainingDays() {
        return yearGuardRemainingDays;
    }

    public void setYearGuardRemainingDays(int yearGuardRemainingDays) {
        this.yearGuardRemainingDays = yearGuardRemainingDays;
    }
}
