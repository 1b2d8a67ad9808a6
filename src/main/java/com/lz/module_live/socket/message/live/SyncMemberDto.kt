/*
 * Gson payload pairing a user with room info; the JSON key roomInfo maps to the property
 * roomInfoDto through its annotation.
 */
package com.lz.module_live.socket.message.live

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.selterel.tga.server.dto.RoomInfoDto
import com.selterel.tga.server.dto.UserDto

@Keep
data class SyncMemberDto(
    @SerializedName("currentUser")
    val currentUser: UserDto? = null,
    @SerializedName("roomInfo")
    val roomInfoDto: RoomInfoDto? = null
)
