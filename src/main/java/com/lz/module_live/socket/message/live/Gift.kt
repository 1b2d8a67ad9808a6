/*
 * Gson-mapped gift record with eight nullable string fields, null by default, covering ids, names,
 * icons, combo, num and ttl.
 */
package com.lz.module_live.socket.message.live

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Gift(

		@SerializedName("appScreenIcon") val appScreenIcon: String? = null,
		@SerializedName("combo") val combo: String? = null,
		@SerializedName("giftId") val giftId: String? = null,
		@SerializedName("giftName") val giftName: String? = null,
		@SerializedName("msgIcon") val msgIcon: String? = null,
		@SerializedName("num") val num: String? = null,
		@SerializedName("ttl") val ttl: String? = null,
		@SerializedName("webScreenIcon") val webScreenIcon: String? = null
)
