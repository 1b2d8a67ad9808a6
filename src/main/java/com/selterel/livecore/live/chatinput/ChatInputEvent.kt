package com.selterel.livecore.live.chatinput

import android.content.Context
import com.selterel.livearch.viewmodel.DataCallback
import com.selterel.livearch.viewmodel.ViewModelProvider

/**
 * An action taken in the room's chat input, passed to the room's views through the room's
 * ChatSendViewModel: the gift icon was tapped (click type) or the hot words were asked for
 * (hot-word type).
 */
class ChatInputEvent(private val eventType: Int) {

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

        fun getHotWordType(): Int = HOT_WORD

        /** The hot-word type, under the name the full-screen input uses. */
        fun getType(): Int = HOT_WORD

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
}
