package com.selterel.livecore.live.chatinput.data

import java.io.Serializable

/**
 * What the chat input hands to the room: the kind of message (chat, bullet, card ...), its text,
 * and the input's length limit.
 */
data class ChatDataParams(var chatType: Int = 0, var text: String? = null, var maxLength: Int = 0) : Serializable
