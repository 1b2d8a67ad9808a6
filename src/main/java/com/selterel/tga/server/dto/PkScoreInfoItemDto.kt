/*
 * Carries one room's PK score and its ranked users; the list and score default to empty and zero,
 * though an explicit JSON null still leaves null.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PkScoreInfoItemDto(
    @SerializedName("rankUserInfo")
    val rankUserInfo: List<UserInfoDto>? = listOf(),
    @SerializedName("roomId")
    val roomId: String? = null, // 房间id
    @SerializedName("score")
    val score: Int? = 0
)
