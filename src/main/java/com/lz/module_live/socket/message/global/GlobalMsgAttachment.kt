/*
 * Base class for global socket attachments. fromJson stores the decoded envelope in msg and then
 * passes its nested message string to the subclass's parseMsg. Subclass fields are therefore only
 * filled after fromJson runs.
 */
package com.lz.module_live.socket.message.global

import com.google.gson.reflect.TypeToken
import com.lz.lib.http.JsonHttpClient
import com.lz.module_live.socket.message.live.MessageAttachment

abstract class GlobalMsgAttachment(var type: Int?) : MessageAttachment {
    class MsgTypeToken : TypeToken<MsgDto>()

    var msg: MsgDto? = null
    override fun fromJson(json: String?) {
        // A null json leaves msg and any subclass fields unchanged.
        if (json != null) {
            msg =
                JsonHttpClient.getGson().fromJson(json, MsgTypeToken().type) as MsgDto?
            parseMsg(msg?.message)
        }
    }

    /**
     * This returns the code given to the constructor, not the messageType read from the JSON.
     */
    override val messageType: Int?
        get() = type
    override fun isGlobalMsg(): Boolean
        = true

    override fun isPanelMsg(): Boolean {
        return false
    }
}
