package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 *首页频道数据
 */
@Keep
data class Item(
        @SerializedName("cover") val cover: String? = null,
        @SerializedName("heatValue") val heatValue: String? = null,
        @SerializedName("title") val title: String? = null
)
