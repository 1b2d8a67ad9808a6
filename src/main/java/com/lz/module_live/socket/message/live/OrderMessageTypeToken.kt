/*
 * Supplies the nested OrderMessageDto type to Gson in OrderChangeAttachment.parseMsg.
 */
package com.lz.module_live.socket.message.live

import com.google.gson.reflect.TypeToken

class OrderMessageTypeToken : TypeToken<OrderChangeAttachment.OrderMessageDto>() {
}
