package com.selterel.livecore.live.chatinput

import com.selterel.livearch.view.MvpView
import com.selterel.livenet.bean.InputMedal

/**
 * The chat input as its presenter drives it.
 */
interface ChatSendView : MvpView {
    /** Selects the message type (0 chat, 1 room bullet, 2 world bullet, 3 horn) and sets the text, if any. */
    fun applyChatState(type: Int, str: String?)

    /** In a PK only the horn stays. */
    fun onPkModeChanged(isInPK: Boolean?)

    /** The hint and length limit of the type. */
    fun onHintChanged(type: Int, length: Int, hint: String)

    /** A message was handed on or sent: the input closes. */
    fun onCloseRequested()

    fun updateMedalInfo(inputMedal: InputMedal?)
}
