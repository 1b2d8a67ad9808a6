/*
 * Code 10005 attachment that decodes its body as SyncMemberDto, a user plus room info, and stays
 * out of the panel.
 */
package com.lz.module_live.socket.message.live

import com.lz.lib.http.JsonHttpClient

/**
 * 直播消息
 * 同步热度
 */
class SyncHeatAttachment : LiveMsgAttachment(10005) {
    var detail: SyncMemberDto? = null

    override fun isPanelMsg() = false

    override fun parseMsg(jsonStr: String?) {
        detail = jsonStr?.let {
            JsonHttpClient.getGson().fromJson(it, SyncMemberDtoTypeToken().type)
        }
    }
}
