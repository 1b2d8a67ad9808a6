/*
 * Gson-mapped message metadata: send time, uuid and sender uid, all nullable and null by default.
 */
package com.lz.module_live.socket.message.live

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class BaseInfo(

		@SerializedName("sendTime") val sendTime: Long? = null,
		@SerializedName("uuid") val uuid: String? = null,
		@SerializedName("sendUid") val sendUid: String? = null
)
