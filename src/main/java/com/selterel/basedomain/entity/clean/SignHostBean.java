/*
 * Holds the result of a host check-in request (status code, check-in count and day count) and maps
 * the code to a display message.
 */
package com.selterel.basedomain.entity.clean;

public class SignHostBean {
    private int code;//0打卡成功,1打卡失败,2今天已经打过卡,3无效用户,4不是认证主播
    private int checkInCount;//打卡次数
    private int days;//打卡天数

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

    /**
     * Codes 0 to 4 each get their own message; any other code, negative or above 4, falls back to
     * the same text as code 1.
     */
    public String getMsg() {
        return code == 0 ? "打卡成功"
                : code == 1 ? "打卡失败"
                : code == 2 ? "今天已经打过卡"
                : code == 3 ? "无效用户"
                : code == 4 ? "不是认证主播"
                : "打卡失败";
    }
}
