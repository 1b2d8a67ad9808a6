package com.selterel.livecore.ws.msg.entity

import java.io.Serializable

class User : Serializable {
    var avatar: String? = null //头像地址
    var uid: String? = null //用户id
    var userName: String? = null //用户名
    var sex: Int = 0 //性别，1男，2女
    var guardType: Int = 0 //0 = 非守护，1 = 月守护，2 = 年守护，3 = 皇室，4 大闸蟹
    var grade: Int = 0
    var newGrade: Int = 0 //新等级
    var viptype: Int = 0 //vip信息
    var hostGrade: Int = 0 //主播等级
    /**
     * Kept separately from guardType; nothing here keeps it in step with guardType 2.
     */
    var isYearGuard: Boolean = false//是否为年守护
    var rankType: Int = 0
    val isRankTop: Boolean//是否是榜上用户
        get() = rankType > 0
    var isSuperManger: Boolean = false //是否是超级管理员
    var isRoomManager: Boolean = false //是否是房管
    var isSelf: Boolean = false //是否是自己
    var isHost: Boolean = false //是否是主播
    var kickedTime: Long = 0 //被踢时长
    /**
     * 是否守护
     */
    fun isGuard(): Boolean {
        // Any nonzero guardType counts, so types 1 through 4 all return true.
        return guardType > 0
    }

    //是否是vip用户
    fun isVip(): Boolean {
        return viptype > 0
    }

}
