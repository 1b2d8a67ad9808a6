/*
 * Plain holder for a guard membership: a numeric type, day counts for the normal and yearly terms,
 * expiry and yearly flags, and the day counts used for warnings. Nothing here computes one field
 * from another. isExpired and isYearGuard are set independently of expire and yearExpire, so the
 * object only stays consistent if the code that fills it makes it so.
 */
package com.selterel.basedomain.entity.clean;

/**
 * Desc：姑爷
 */

public class Guard {

    private int type; // //姑爷类型 1 几月姑爷 2 嗯嗯姑爷 3 白.... 4 小...

    /**
     * Day counts are plain ints, and no lower bound is enforced here.
     */
    private int expire; // 剩余天数

    private int yearExpire; //  若绑定季卡剩余天数  非季卡为 0

    private boolean isExpired;

    private boolean isYearGuard;

    private int remainingDays; // 出现红色字体信息的剩余天数
    private int yearGuardRemainingDays; // 年费剩余的天数

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public int getYearExpire() {
        return yearExpire;
    }

    public void setYearExpire(int yearExpire) {
        this.yearExpire = yearExpire;
    }

    public boolean isIsExpired() {
        return isExpired;
    }

    public void setIsExpired(boolean expired) {
        isExpired = expired;
    }

    public boolean isIsYearGuard() {
        return isYearGuard;
    }

    public void setIsYearGuard(boolean yearGuard) {
        isYearGuard = yearGuard;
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
