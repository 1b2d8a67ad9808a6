package com.selterel.tga.server.dto

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 礼物实体类
 */
@Keep
@Parcelize
data class Gift(
        @SerializedName("amount")
        val amount: String? = null,
        @SerializedName("desc")
        val desc: String? = null,
        @SerializedName("iconUrl")
        val iconUrl: String? = null,
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("unit")
        val unit: String? = null,
        @SerializedName("expireTime")
        val expireTime:Long?=null
): Parcelable
