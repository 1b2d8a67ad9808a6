package com.selterel.livecore.live.chatinput

import android.content.Context
import com.selterel.livearch.utils.ToastUtils
import com.selterel.livearch.viewmodel.DataCallback
import com.selterel.livearch.viewmodel.ViewModelProvider
import com.selterel.livecore.gift.model.SendException
import com.selterel.livenet.bean.SendResult

/**
 * An action taken in the room's chat input, passed to the room's views through the room's
 * ChatSendViewModel: the gift icon was tapped (click type) or the hot words were asked for
 * (hot-word type), or a chat line was written (send type, with the message type and its text, for
 * the room to send on its chat line).
 */
class ChatInputEvent(private val eventType: Int, val chatType: Int = 0, val content: String? = null) {

    fun getType(): Int = eventType

    object Type {
        @JvmStatic
        fun register(context: Context?, callback: DataCallback<ChatInputEvent>) = observe(context, callback)

        @JvmStatic
        fun clickType(): Int = CLICK
    }

    companion object {
        private const val CLICK = 1
        private const val HOT_WORD = 2
        private const val SEND = 3

        /** Where the input's messages go: a chat line to the room, the outcome of a paid send to the user. */
        @JvmField
        val reporter = Reporter

        fun getSendType(): Int = SEND

        fun getHotWordType(): Int = HOT_WORD

        /** Tells the room's views that the input took the action [type]. */
        @JvmStatic
        fun show(context: Context?, type: Int) {
            ViewModelProvider.get(context, ChatSendViewModel::class.java)?.setChatData(ChatInputEvent(type))
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun observe(context: Context?, callback: DataCallback<*>) {
            ViewModelProvider.get(context, ChatSendViewModel::class.java)?.subscribe(context, callback as DataCallback<Any?>)
        }
    }

    object Reporter {
        /** Hands the line of type [type] to the room, which sends it. */
        fun report(context: Context?, type: Int, msg: String) {
            ViewModelProvider.get(context, ChatSendViewModel::class.java)?.setChatData(ChatInputEvent(SEND, type, msg))
        }

        fun reportResult(context: Context?, type: Int, msg: String, result: SendResult) {
            ToastUtils.show(context, result.message ?: "发送成功")
        }

        fun reportError(context: Context?, type: Int, exception: SendException) {
            ToastUtils.show(context, if (exception.str.isEmpty()) "发送失败" else exception.str)
        }
    }
}
