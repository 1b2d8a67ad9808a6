/*
 * Chat message parsed by Gson, holding an optional color string and text content.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Message(
        @SerializedName("color")
        val color: String? = null,
        @SerializedName("content")
        val content: String? = null
)
