package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 *通道播放信息
 */
@Keep
data class Live(
        @SerializedName("id") val id: String? = null,
        @SerializedName("stream") val stream: PlayStreamInfo? = null
)
