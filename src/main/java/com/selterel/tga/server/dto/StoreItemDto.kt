package com.selterel.tga.server.dto

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 礼物集合
 *
 */

@Keep
@Parcelize
data class StoreItemDto(
        @SerializedName("categoryName")
        val categoryName: String? = null,
        @SerializedName("gifts")
        val gifts: List<Gift>? = emptyList()
) : Parcelable
