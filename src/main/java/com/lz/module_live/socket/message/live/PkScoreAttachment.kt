package com.lz.module_live.socket.message.live

import com.selterel.tga.server.dto.PkScoreRespDto
import com.lz.lib.http.JsonHttpClient

/**
 * 比分
 */
class PkScoreAttachment : LiveMsgAttachment(10304) {
    var detail: PkScoreRespDto? = null


    override fun parseMsg(msgData: String?) {
        detail = msgData?.let {
            JsonHttpClient.getGson().fromJson(msgData, PkScoreTypeToken().type)
        }
    }

}
