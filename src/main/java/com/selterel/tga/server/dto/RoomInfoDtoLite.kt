package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 直播间房间信息
 *
 */

@Keep
data class RoomInfoDtoLite(
        @SerializedName("isLive")
        val isLive: String? = null
)
