/*
 * Wraps the per-room PK score list from one response, empty by default.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PkScoreRespDto(
    @SerializedName("pkInfo")
    val pkInfo: List<PkScoreInfoItemDto>? = listOf()
)
