/*
 * Models a PK status response of code, message and a nested data block describing the PK and its
 * participants. No constructor parameter has a default, so building any of these classes directly
 * requires every field.
 */
package com.selterel.livenet.bean

import java.io.Serializable

data class PkStatusBean(
        var code: Int,
        var data: Data,
        var message: String
): Serializable {
    /**
     * Timing comes in two pairs, begin time with duration and review time with review duration;
     * participants appear both as the userIds string and as userList.
     */
    class Data(
            var beginTime: Long,
            var duration: Long,
            var finishType: Int,
            var pkId: Int,
            var pkLiveType: Int,
            var pkStatus: Int,
            var pkType: Int,
            var punishment: String,
            var reviewDuration: Long,
            var reviewTime: Long,
            var userIds: String,
            var userList: List<User>,
            var winnerUId: String
    ): Serializable {
    }

    /**
     * Implements Serializable because Java serialization of the outer bean also writes its data
     * block and each user in userList.
     */
    class User(
            var avatar: String,
            var newGrade: Int, // host ranking level
            var roomId: Int,
            var uid: Int,
            var userName: String,
            var roomGrade: Int //权限 vip 等级
    ) : Serializable {

    }
}
