package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 礼物接口实体类
 */
@Keep
data class GiftDto(
        @SerializedName("categoryName")
        val categoryName: String? = null,
        @SerializedName("gifts")
        val giftItems: List<GiftItem>? = null
)
