package com.lz.module_live.socket.message.live

import com.google.gson.annotations.SerializedName
import com.lz.lib.http.JsonHttpClient

class PkPunishAttachment : LiveMsgAttachment(10306) {

    var detail: PkPunishDto? = null

    override fun parseMsg(msgData: String?) {
        detail = msgData?.let {
            JsonHttpClient.getGson().fromJson(msgData, PkPunishTypeToken().type)
        }
    }

    data class PkPunishDto(
        @SerializedName("pkId")
        val id: String? = null
    )
}
