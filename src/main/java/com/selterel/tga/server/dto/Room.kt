/*
 * Describes a live room read from JSON and parcelable between Android components; every field is
 * an optional string.
 */
package com.selterel.tga.server.dto

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Room(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("cover")
    val cover: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("heatValue")
    val heatValue: String? = null,
    @SerializedName("isLive")
    val isLive: String? = null,
    @SerializedName("liveId")
    val liveId: String? = null
) : Parcelable {

    /**
     * Only the string "1" means live; null or any other value gives false.
     */
    val isLiveOn: Boolean
        get() = (isLive == "1")
}
