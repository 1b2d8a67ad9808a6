/*
 * Pairs a user's info with an online value; either stays null when absent from the JSON.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PkMatchItemDto(
    @SerializedName("online")
    val online: String? = null,
    @SerializedName("userInfo")
    val userInfo: UserInfoDto? = null
)
