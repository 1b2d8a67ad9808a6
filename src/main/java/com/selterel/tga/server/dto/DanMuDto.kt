/*
 * Pairs a chat message with the current user as Gson reads them, each null when absent.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DanMuDto(
        @SerializedName("currentUser")
        val currentUser: UserDto? = null,
        @SerializedName("message")
        val message: Message? = null
)
