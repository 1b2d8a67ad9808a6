/*
 * Holds the latest ChatInputEvent in live data, and setData fails on values of other types.
 */
package com.selterel.livecore.live.chatinput

import com.selterel.livearch.viewmodel.BaseViewModel

class ChatSendViewModel : BaseViewModel<Any?>() {

    override fun setData(data: Any?) {
        setChatData(data as ChatInputEvent?)
    }

    fun setChatData(chatData: ChatInputEvent?) {
        liveData.value = chatData
    }
}
