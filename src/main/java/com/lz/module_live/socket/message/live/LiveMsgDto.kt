/*
 * Outer envelope of a live socket message. JsonStringAdapter is applied to message, and that
 * string is then passed to parseMsg for a second, type-specific decode.
 */
package com.lz.module_live.socket.message.live

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lz.lib.http.JsonStringAdapter

@Keep
data class LiveMsgDto(
        @SerializedName("baseInfo")
        val baseInfo: BaseInfo? = null,
        @SerializedName("message")
        @JsonAdapter(JsonStringAdapter::class)
        val message: String? = null,
        @SerializedName("messageType")
        val messageType: Int? = null
)
