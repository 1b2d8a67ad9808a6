/*
 * Holds a red packet's order id and three nullable Long time values decoded by Gson. @Parcelize
 * generates the Parcelable code so instances can be passed between Android components.
 */
package com.selterel.tga.server.dto

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Suppress("unused")
@Keep
@Parcelize
data class RedPacketDto constructor(

        @SerializedName("deliveTime")
        val deliveTime: Long? = null,
        @SerializedName("remainTime")
        val remainTime: Long? = null,
        @SerializedName("expireTime")
        val expireTime: Long? = null,
        @SerializedName("orderId")
        val orderId: String? = null) : Parcelable {

}
