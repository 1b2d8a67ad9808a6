/*
 * Permission flags for block, manage and mute, each parsed by Gson as a nullable String code.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OperationDto(
        @SerializedName("block")
        val block: String? = null,
        @SerializedName("manage")
        val manage: String? = null,
        @SerializedName("mute")
        val mute: String? = null
) {
    /**
     * The codes are Strings ("1", "2", "3"), so check the fields against them with string
     * equality.
     */
    companion object {
        const val DISABLE = "3"
        const val OPEN = "1"
        const val CLOSE = "2"
    }
}
