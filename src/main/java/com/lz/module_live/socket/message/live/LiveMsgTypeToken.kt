/*
 * Supplies the LiveMsgDto type to Gson in LiveMsgAttachment.fromJson.
 */
package com.lz.module_live.socket.message.live

import com.google.gson.reflect.TypeToken

class LiveMsgTypeToken : TypeToken<LiveMsgDto>() {
}
