/*
 * Supplies the GiftAttachDto type to the Gson fromJson call in GiftMsgAttachment.parseMsg.
 */
package com.lz.module_live.socket.message.live

import com.google.gson.reflect.TypeToken

class GiftAttachTypeToken : TypeToken<GiftAttachDto>() {
}
