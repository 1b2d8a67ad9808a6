/*
 * Holds wallet figures as strings; the JSON key balance fills balacen.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * When built in Kotlin without arguments, balacen and income default to "0", while percent
 * defaults to null.
 */
@Keep
data class WalletInfoDto(
        @SerializedName("balance")
        val balacen: String? = "0",
        @SerializedName("income")
        val income: String? = "0",
        @SerializedName("percent")
        val percent: String? = null
)
