/*
 * Type 10003 attachment parsing its JSON into a DanMuDto; isPanelMsg returns true.
 */
package com.lz.module_live.socket.message.live

import com.selterel.tga.server.dto.DanMuDto
import com.lz.lib.http.JsonHttpClient

class DanMuAttachment : LiveMsgAttachment(type = 10003){

    var detail: DanMuDto? = null;


    override fun parseMsg(jsonStr: String?) {
        // Null JSON yields a null detail; parsing uses DanMuTypeToken.
        detail = if (jsonStr == null) null else JsonHttpClient.gson().fromJson(jsonStr, DanMuTypeToken().type)
        msg?.baseInfo?.sendTime?.toLong()
    }


    override fun isPanelMsg(): Boolean  = true

}
