/*
 * Holds one video id, read from the JSON key id.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Video(
        @SerializedName("id")
        val id: String? = null
)
