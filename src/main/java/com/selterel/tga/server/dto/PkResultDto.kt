/*
 * Holds a PK outcome as Gson reads it: both scores, the winner's id and the stop time.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unlike PkInfoDto, status and stopTime are Int here, so the string status codes there do not
 * apply.
 */
@Keep
data class PkResultDto(
    @SerializedName("currentScore")
    val currentScore: Int? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("rivalScore")
    val rivalScore: Int? = null,
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("stopTime")
    val stopTime: Int? = null,
    @SerializedName("winnerId")
    val winnerId: Int? = null
)
