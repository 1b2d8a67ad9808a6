/*
 * Result of a lottery draw: the award text and a nullable list of winners.
 */
package com.selterel.livecore.domain.entity.gift

import com.selterel.livenet.bean.user.StealthyEntity

import java.io.Serializable

data class LotteryResult(var award: String? = null
                          ,var luckyUserInfo:List<UserInfo>? = null)
    : Serializable {
   /**
    * Winner record; stealthy is the only val, so it cannot be reassigned after construction.
    */
   class UserInfo(var uid: String? = null,
                        var username: String? = null,
                        var avatar: String? = null,
                        val stealthy:StealthyEntity? = null,
                        var sex: Int = 0,
                        var newGrade: Int = 0)
      : Serializable
}
