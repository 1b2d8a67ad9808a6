package com.selterel.livenet.bean

import java.io.Serializable

/**
 * Description：排行榜
 */
data class RankBean(var count: Int = 0,
                    var trend: Int = 0,
                    var userId: Int = 0,
                    var userName: String? = null,
                    var avatar: String? = null,
                    var grade: Int = 0, //等级
                    var newGrade: Int = 0,
                    var vipType: Int = 0,
                    var isGuardExpired: Boolean = false,
                    var guardType: Int = 0,
                    var isYearGuard: Boolean = false//是否是年守护
) : Serializable
