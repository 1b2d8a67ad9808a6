/*
 * Envelope shared by global socket messages: sender info, the messageType code used to choose an
 * attachment class, and a nested message string.
 */
package com.lz.module_live.socket.message.global

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lz.lib.http.JsonStringAdapter

@Keep
data class MsgDto(
    @SerializedName("baseInfo")
    val baseInfo: BaseInfo? = null,
    @JsonAdapter(JsonStringAdapter::class)
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("messageType")
    val messageType: Int? = null
)
