/*
 * Gson target for a single time value, which stays null when the key is absent.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TimeDto(
    @SerializedName("time") val time: Long? = null
)
