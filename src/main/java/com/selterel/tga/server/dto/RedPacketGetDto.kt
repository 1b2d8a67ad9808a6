/*
 * Carries an optional money amount and order id, both strings read from JSON by Gson and passed
 * between Android components as a Parcelable.
 */
package com.selterel.tga.server.dto

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RedPacketGetDto(
    @SerializedName("money")
    val money: String? = null,
    @SerializedName("orderId")
    val orderId: String? = null
) : Parcelable
