/*
 * Holds bankCard and idCard strings from JSON; a missing key leaves null.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BindInfoDto(
        @SerializedName("bankCard")
        val bankCard: String? = null,
        @SerializedName("idCard")
        val idCard: String? = null
)
