/*
 * Holds a check-in result and maps its status code to a display message, which toString also
 * appends.
 */
package com.selterel.livenet.bean

/**打卡信息
 */
class ClockInBean {
    var code: Int = 0//打卡状态： 0：打卡成功  1：打卡失败  2：今天已经打过卡  3：无效用户  4：不是认证主播  5:不能在自己空间打卡
    var checkInCount: Int = 0//累计打卡次数
    var days: Int = 0//连续打卡
    var intimacy: Int = 0//总亲密度
    var addIntimacy: Int = 0//新增亲密度
    var followStatus: Int = 0//关注状态 0：未关注  1：已关注
    var uid: Int = 0//主播ID

    /**
     * Codes 6 and 7 give follow-limit messages that the code field's note does not list; any other
     * code, such as 9 or -1, falls back to the failure text.
     */
    fun getMsg(): String = when {
        code == 0 -> "打卡成功"
        code == 1 -> "打卡失败"
        code == 2 -> "今天已经打过卡"
        code == 3 -> "无效用户"
        code == 4 -> "不是认证主播"
        code == 5 -> "不能在自己空间打卡"
        code == 6 -> "您今天关注数量已经超过上限"
        code == 7 -> "您的关注数量已经超过上限"
        else -> "打卡失败"
    }

    /**
     * Calls getMsg each time, so the printed message follows the current code.
     */
    override fun toString(): String {
        return "ClockInBean{" +
                "code=" + code +
                ", checkInCount=" + checkInCount +
                ", days=" + days +
                ", intimacy=" + intimacy +
                ", addIntimacy=" + addIntimacy +
                ", followStatus=" + followStatus +
                ", uid=" + uid +
                ",msg=" + getMsg() +
                "}"
    }
}
