/*
 * Holds a report's uid, content, imgUrl and concactInfo, which Gson maps to JSON keys of the same
 * names; every field is nullable and null by default.
 */
package com.selterel.tga.server.req

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReportReq(
        @SerializedName("uid")
        val uid: String? = null,
        @SerializedName("content")
        val content: String? = null,
        @SerializedName("imgUrl")
        val imgUrl: String? = null,
        @SerializedName("concactInfo")
        val concactInfo: String? = null)
