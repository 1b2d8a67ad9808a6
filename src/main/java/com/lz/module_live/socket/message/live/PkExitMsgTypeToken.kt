/*
 * Supplies PkExitAttachment's nested PkMsgDto type to Gson in its parseMsg.
 */
package com.lz.module_live.socket.message.live

import com.google.gson.reflect.TypeToken

class PkExitMsgTypeToken : TypeToken<PkExitAttachment.PkMsgDto>() {
}
