/*
 * Channel entry parsed by Gson, whose string flag isLive is tested by isLiveOn.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 *首页直播通道数据
 */
@Keep
data class HomeRoomItemDto(
        @SerializedName("avatar") val avatar: String? = null,
        @SerializedName("isLive") val isLive: String? = null,
        @SerializedName("nickname") val nickname: String? = null,
        @SerializedName("uid") val uid: String? = null
) {
    var selected = false

    fun isLiveOn(): Boolean {
        // Null-safe: a null isLive yields false; only exactly "1" counts as live.
        return YES.equals(isLive)
    }

    companion object {

        const val YES = "1"
    }
}
