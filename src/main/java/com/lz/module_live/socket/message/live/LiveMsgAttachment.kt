/*
 * Base for live socket messages. fromJson decodes the outer LiveMsgDto, then passes its message
 * string to the subclass's parseMsg. The constructor argument becomes messageType.
 */
package com.lz.module_live.socket.message.live

import com.lz.lib.http.JsonHttpClient

abstract class LiveMsgAttachment(var type: Int?) : MessageAttachment {
    var msg: LiveMsgDto? = null

    override fun fromJson(json: String?) {
        // A null json leaves msg and the subclass's detail unchanged.
        if (json != null) {
            msg = JsonHttpClient.getGson().fromJson<LiveMsgDto>(json, LiveMsgTypeToken().type)
            parseMsg(msg?.message)
        }
    }

    override val messageType: Int?
        get() = type

    override fun isGlobalMsg(): Boolean {
        return false
    }

    override fun isPanelMsg(): Boolean {
        return false
    }

}
