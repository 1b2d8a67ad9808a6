package com.selterel.livecore.ws.msg.entity

import java.io.Serializable

/**
 * 踢人
 */
data class KickOutRoomEntity(
        var uerId: String? = null,//被踢用户的id
        var expire: Long = 0 //封禁时长
) : Serializable
