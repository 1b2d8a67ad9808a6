/*
 * Holds a room's guard list: totalItems and a nullable list of GuardUserInfo, each a mutable
 * serializable record of one guard's user, level and expiry fields plus display flags. Expiry is
 * exposed both as the stored isExpired flag and as isGuardExpire, which derives it from type.
 */
package com.selterel.livenet.bean

import java.io.Serializable

/**
 * Description：房间守护列表
 */
class RoomAllGuardBean : Serializable {

    var totalItems: Int = 0
    var items: List<GuardUserInfo>? = null

    class GuardUserInfo : Serializable {

        var isExpired:Boolean = false
        /**
         * Returns true only when type is 0 and ignores isExpired and expire, so type 1 with
         * isExpired true still yields false.
         */
        fun isGuardExpire(): Boolean {
            return type == 0
        }

        var userId: Int = 0
        var userName: String? = null
        var avatar: String? = null
        var grade: Int = 0
        var newGrade: Int = 0
        var vipType: Int = 0
        var toUserId: Int = 0
        var toUserName: Any? = null
        var type: Int = 0
        var expire: Long = 0//过期
        var yearExpire: Long = 0//年守护过期
        var isYearGuard:Boolean = false
        var remainingDays:Int = 0
        var yearGuardRemainingDays:Int = 0
        var isOnline:Boolean = false
        var isOfflineDivider:Boolean = false

        /**
         * Lists every field except isOfflineDivider.
         */
        override fun toString(): String {
            return "GuardUserInfo(userId=$userId, userName=$userName, avatar=$avatar, grade=$grade, newGrade=$newGrade, vipType=$vipType, toUserId=$toUserId, toUserName=$toUserName, type=$type, expire=$expire, yearExpire=$yearExpire, isExpired=$isExpired, isYearGuard=$isYearGuard, remainingDays=$remainingDays, yearGuardRemainingDays=$yearGuardRemainingDays,isOnline = $isOnline)"
        }

    }
}
