/*
 * Holds one order item that Gson decodes from the JSON keys named in each @SerializedName. Every
 * field is nullable, so absent keys stay null, and @Parcelize generates the Parcelable code so
 * instances can travel in Android bundles.
 */
package com.selterel.tga.server.dto

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Suppress("unused", "MemberVisibilityCanPrivate")
@Keep
@Parcelize
data class PushOrderItemDto constructor(

        @SerializedName("amount")
        val amount: String? = null,

        @SerializedName("content")
        val content: String? = null,

        @SerializedName("id")
        val id: String? = null,

        @SerializedName("orderStatus")
        val orderStatus: String? = null,

        @SerializedName("publishTime")
        val publishTime: Long? = null,

        @SerializedName("stage")
        val stage: String? = null,

        @SerializedName("title")
        val title: String? = null) : Parcelable {

    @Suppress("SpellCheckingInspection")
    companion object {

        /**
         * The two payment states are compared against orderStatus by isPaid.
         */
        const val PAYING_STATE_NO = "1"
        const val PAYING_STATE_YES = "2"
        /**
         * BEFORE and PLAYING reuse the strings "1" and "2", so they match the payment states
         * whenever they are compared against the same field.
         */
        const val BEFORE = "1"
        const val PLAYING = "2"
    }

    /**
     * Returns true only when orderStatus equals "2". A null, "1" or any other value counts as
     * unpaid.
     */
    fun isPaid() = orderStatus == PAYING_STATE_YES

}
