/*
 * Message type 10303, whose body carries only a pkId. parseMsg decodes it through
 * PkAbortMsgTypeToken and sets detail to null when the body is null.
 */
package com.lz.module_live.socket.message.live

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lz.lib.http.JsonHttpClient

class PkAbortAttachment : LiveMsgAttachment(10303) {

    var detail: PkMsgDto? = null

    override fun parseMsg(msg: String?) {
        detail = if (msg != null) {
            JsonHttpClient.getGson().fromJson<PkMsgDto>(msg, PkAbortMsgTypeToken().type)
        } else null
    }

    @Keep
    data class PkMsgDto(
            @SerializedName("pkId")
            val pkId: String? = null
    )
}
