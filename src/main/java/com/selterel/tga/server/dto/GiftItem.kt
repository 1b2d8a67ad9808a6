/*
 * Gift entry Gson fills from matching JSON keys; any field may be null.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 *礼物赠送项数据
 */
@Keep
data class GiftItem(
        @SerializedName("amount") val amount: String? = null,
        @SerializedName("iconUrl") val iconUrl: String? = null,
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("unit") val unit: String? = null
) {
    /**
     * Declared outside the constructor, so equals and copy ignore it.
     */
    var selected = false
}
