/*
 * Carries the result of one clock-in: a result code, the user id, the total and consecutive
 * counts, the intimacy values and a follow status. getMsg turns the code into a Chinese message.
 */
package com.selterel.basedomain.entity.clean;

/**
 * @Description 打卡实体
 */

public class ClockInEntity {

    //关注状态
    private int followStatus;

    private int uid;
    /**
     * The result code read by getMsg; codes 0 to 7 each have their own text.
     */
    private int code;
    private int checkInCount;//打卡总次数
    private int days;//连续打卡天数
    private int intimacy;//亲密度
    private int addIntimacy;//当前增加亲密度

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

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

    /**
     * Maps the code through an if-else chain. 0 gives the success text and 2 the already-done
     * text. Code 1 and any code outside 0 to 7, such as -1 or 8, give the same failure text, so
     * those cases cannot be told apart from the message alone. The result is never null or empty.
     */
    public String getMsg() {
        String errorMsg = "";
        if (code == 0) {
            errorMsg = "打卡成功";
        } else if (code == 1) {
            errorMsg = "打卡失败";
        } else if (code == 2) {
            errorMsg = "今天已经打过卡";
        } else if (code == 3) {
            errorMsg = "无效用户";
        } else if (code == 4) {
            errorMsg = "不是认证主播";
        } else if (code == 5) {
            errorMsg = "不能在自己空间打卡";
        } else if (code == 6) {
            errorMsg = "您今天关注数量已经超过上限";
        } else if (code == 7) {
            errorMsg = "您的关注数量已经超过上限";
        } else {
            errorMsg = "打卡失败";
        }

        return errorMsg;
    }
}
