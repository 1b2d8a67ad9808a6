/*
 * Supplies PkAbortAttachment's nested PkMsgDto type to Gson in its parseMsg.
 */
package com.lz.module_live.socket.message.live

import com.google.gson.reflect.TypeToken

class PkAbortMsgTypeToken : TypeToken<PkAbortAttachment.PkMsgDto>() {
}
