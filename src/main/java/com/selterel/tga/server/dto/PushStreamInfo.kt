/*
 * Carries stream location strings decoded by Gson, each of which may be null when its key is
 * absent.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PushStreamInfo(

        @SerializedName("path")
        val path: String? = null,

        @SerializedName("stream")
        val stream: String? = null,

        @SerializedName("streamName")
        val streamName: String? = null,

        @SerializedName("url")
        val url: String? = null) {

}
