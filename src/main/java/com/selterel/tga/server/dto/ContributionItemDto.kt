/*
 * Holds one contribution-ranking entry read by Gson, joining a contribution value with the
 * relation, user and room data for that entry.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 贡献榜Api Dto
 */
@Keep
data class ContributionItemDto(@SerializedName("contribution") val contribution: String? = null,
                               @SerializedName("relation") val relation: Relations? = null,
                               @SerializedName("userInfo") val userInfo: UserInfoDto? = null,
                               @SerializedName("roomInfo") val roomInfo: RoomInfoDtoLite? = null) {
    /**
     * True only when roomInfo is present and its isLive string equals "1"; a null room gives
     * false.
     */
    fun isLive() = roomInfo?.isLive == "1"
}
