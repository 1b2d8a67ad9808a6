package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 *守护数量信息
 */
@Keep
data class GuardInfoDto(
        @SerializedName("goldEffectCount") val goldEffectCount: String? = "0",
        @SerializedName("goldUnEffectCount") val goldUnEffectCount: String? = "0",
        @SerializedName("sliveEffectCount") val sliveEffectCount: String? = "0",
        @SerializedName("sliveUnEffectCount") val sliveUnEffectCount: String? = "0"
)
