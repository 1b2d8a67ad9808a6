/*
 * Attachment for global code 10011. GlobalMsgAttachment.fromJson hands it the nested message
 * string, which it decodes into a GiftAttachDto in detail; a null string sets detail to null.
 */
package com.lz.module_live.socket.message.global

import com.google.gson.reflect.TypeToken
import com.lz.lib.http.JsonHttpClient
import com.lz.module_live.socket.message.live.GiftAttachDto

class GlobalDragonAttachment : GlobalMsgAttachment(10011) {
    public class DetailTypeToken : TypeToken<GiftAttachDto>()

    var detail: GiftAttachDto? = null
    override fun parseMsg(json: String?) {
        detail = if (json == null) null
        else JsonHttpClient.getGson().fromJson(json, DetailTypeToken().type) as GiftAttachDto?
    }

    override fun isPanelMsg(): Boolean {
        return false
    }
}
