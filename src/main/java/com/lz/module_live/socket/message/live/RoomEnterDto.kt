/*
 * Gson holder for a single nullable currentUser, which @Keep protects from shrinking.
 */
package com.lz.module_live.socket.message.live

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.selterel.tga.server.dto.UserDto

@Keep
data class RoomEnterDto(
    @SerializedName("currentUser")
    val currentUser: UserDto? = null
)
