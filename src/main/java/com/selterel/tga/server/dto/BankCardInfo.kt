/*
 * Carries a bank card's bank name, sub-name, card number and holder name, read by Gson from the
 * matching JSON keys.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BankCardInfo(
        @SerializedName("bankName")
        val bankName: String? = null,
        @SerializedName("bankSubName")
        val bankSubName: String? = null,
        @SerializedName("cardNum")
        val cardNum: String? = null,
        @SerializedName("realName")
        val realName: String? = null
)
