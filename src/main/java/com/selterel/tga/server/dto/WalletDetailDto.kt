/*
 * Describes one wallet entry as Gson reads it from JSON, with the amount as text and createTime as
 * a Long.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WalletDetailDto(
        @SerializedName("amount")
        val amount: String? = null,
        @SerializedName("createTime")
        val createTime: Long? = null,
        @SerializedName("desc")
        val desc: String? = null,
        @SerializedName("status")
        val status: String? = null
) {
    /**
     * Codes the status field can hold. They are strings to match the type of status.
     */
    companion object {
        const val REVIEWING = "-1"
        const val REVIEW_FAIL = "1"
        const val REVIEW_SUCCESS = "2"
    }
}
