package com.selterel.livenet.bean

import java.io.Serializable

/**
 * desc：房间粉丝勋章实体
 */
data class MedalEntity(var domain: String? = null,
                       var name: String? = null,
                       var fan: Int = 0,
                       var level: Int = 0,
                       var roomId: Int = 0) : Serializable
