package com.selterel.lzroom.chatlist.model

import java.io.Serializable

/**
 * One line of the room's chat list: the message name ("chat", "gift" ...) that picks its view
 * binder, the sender, and the message's own data.
 */
class ChatMsgItem<T> : Serializable {
    var type: String? = null
    var user: User? = null
    var data: T? = null
}
