/*
 * Holds one PK session as Gson reads it from JSON: its id, status, timing values and the stream
 * info for both this side and the rival. Every field is nullable and defaults to null, so keys
 * missing from the JSON stay null.
 */
package com.selterel.tga.server.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PkInfoDto(
    @SerializedName("duration")
    val duration: Long? = null,
    @SerializedName("endTime")
    val endTime: Long? = null,
    @SerializedName("id")
    val id: String? = null, // pkId
    @SerializedName("rivalStreamInfo")
    val rivalStreamInfo: PlayStreamInfo? = null, // 对手信息
    @SerializedName("startTime")
    val startTime: Long? = null,
    @SerializedName("status")
    val status: String? = null, // PK状态
    @SerializedName("stopTime")
    val stopTime: Long? = null,
    @SerializedName("streamInfo")
    val streamInfo: PlayStreamInfo? = null,
) {
    /**
     * The status field carries these codes as strings, so compare it with them as strings, not
     * numbers.
     */
    companion object {
        // PK 中
        val STATUS_PK_ING: String = "0"

        // PK 惩罚中
        val STATUS_PK_PUNISH: String = "1"
    }
}
