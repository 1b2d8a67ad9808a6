/*
 * Carries Alipay account, mobile and real-name values that Gson fills from the JSON keys named
 * beside each field.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AlipayInfo(
        @SerializedName("account")
        val account: String? = null,
        @SerializedName("mobile")
        val mobile: String? = null,
        @SerializedName("realName")
        val realName: String? = null
)
