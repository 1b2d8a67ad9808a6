/*
 * Lottery award and entry conditions, with two checks that read only requireItem and type.
 */
package com.selterel.livecore.domain.entity.gift

import java.io.Serializable

data class LotteryInfo(var award: String? = null
                      , var awardCount: Int = 0
                      , var endTime: Long? = null
                      , var requireCount: Int = 0
                      , var requireFollow: Boolean = false
                      , var requireItem: String? = null
                      , var requireMedalLevel: Int = 0
                      , var type: Int? = null
        ) : Serializable {
  /**
   * Needs both requireItem and type non-null; other fields are ignored.
   */
  fun isEffective():Boolean{
    return requireItem!=null&&type!=null
  }

  /**
   * Only type 1 passes; null gives false.
   */
  fun isWordPass():Boolean{
    return type==1
  }
}
