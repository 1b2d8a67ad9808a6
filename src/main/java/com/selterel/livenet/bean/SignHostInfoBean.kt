/*
 * Mutable holder for a host's check-in count, day count, check-in flag, today value and intimacy
 * score, with a hand-written toString since it is not a data class.
 */
package com.selterel.livenet.bean

class SignHostInfoBean {
    /**
     * checkInCount : 25
     * days : 25
     * isCheckin : true
     * today : 1
     */

    var checkInCount: Int = 0
    /**
     * 主播创建房间时间
     * 显示：xxxx，这是你创建房间的第XX天。
     * 1. 取系统当前时间
     * 2. 取主播房间创建时间
     * 3. 当前时间减去房间创建时间，精确到天
     */
    var days: Int = 0
    var isIsCheckIn: Boolean = false
    var today: Int = 0
    /**
     * 粉丝亲密度（粉丝，关注主播且在主播房间有投票行为）
     * 显示：亲密度： XXXX
     * 取值：每个用户投票一次+n亲密度，如有附赠牌子等，同事+n个亲密度
     * 刷屏
     */
    var intimacy: Int = 0

    override fun toString(): String {
        // Prints isIsCheckIn under the label isCheckin, matching the field doc above.
        return "SignHostInfoBean{" +
                "checkInCount=" + checkInCount +
                ", days=" + days +
                ", isCheckin=" + isIsCheckIn +
                ", today=" + today +
                ", intimacy=" + intimacy +
                '}'
    }
}
