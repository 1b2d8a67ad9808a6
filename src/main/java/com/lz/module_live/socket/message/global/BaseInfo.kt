/*
 * Gson-mapped sender details nested under baseInfo in a socket message; each field is nullable and
 * stays null when the key is absent.
 */
package com.lz.module_live.socket.message.global

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BaseInfo(
    @SerializedName("sendTime")
    val sendTime: Long? = null,
    @SerializedName("uuid")
    val uuid: String? = null,
    @SerializedName("sendUid")
    val sendUid: String? = null
)
