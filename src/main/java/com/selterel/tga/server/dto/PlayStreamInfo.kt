/*
 * Holds a stream's orientation and its playback URLs in four formats, filled by Gson from the JSON
 * keys named in the annotations and passable between Android components as a Parcelable.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Keep
@Parcelize
data class PlayStreamInfo(
        @SerializedName("direction") val direction: String? = null,
        @SerializedName("flv") val flv: String? = null,
        @SerializedName("m3u8") val m3u8: String? = null,
        @SerializedName("rtmp") val rtmp: String? = null,
        @SerializedName("artc") val artc: String? = null) : Parcelable {

    /**
     * Only an exact, case-sensitive match with "vertical" counts, so null, "horizontal" or
     * "Vertical" all give false.
     */
    fun isVertical(): Boolean {
        return direction == DIRECATION_V
    }

    companion object {
        const val DIRECATION_V = "vertical"
        const val DIRECATION_H = "horizontal"
    }
}
