package com.selterel.livecore.stats

import com.selterel.utils.android.LogUtil2

/**
 * The room's usage statistics: each report is one event (a name and its values), logged and kept
 * in [events], newest last, up to [MAX_EVENTS].
 */
object AdvertStats {

    private const val MAX_EVENTS = 200

    @JvmStatic
    val events: MutableList<String> = ArrayList()

    /** Pages whose views are counted, with the page name format (filled with the room id). */
    enum class Page(val format: String) {
        ANSWER_ROOM("answer_room_%d")
    }

    @JvmStatic
    fun track(event: String, vararg values: Any?) {
        val line = event + values.joinToString(",", "(", ")")
        synchronized(events) {
            events.add(line)
            if (events.size > MAX_EVENTS) events.removeAt(0)
        }
        LogUtil2.debug("stats $line")
    }

    @JvmStatic fun reportGiftDescribe(roomId: Any?, giftId: Any?) = track("gift_describe", roomId, giftId)
    @JvmStatic fun reportNotBirthdayTab(roomId: Any?) = track("gift_not_birthday_tab", roomId)
    @JvmStatic fun advertHeadLineClick(toRoomId: Any?, fromRoomId: Any?) = track("headline_click", toRoomId, fromRoomId)
    @JvmStatic fun recordShow(roomId: Any?, advertId: Any?) = track("advert_show", roomId, advertId)
    @JvmStatic fun recordClick(roomId: Any?, advertId: Any?) = track("advert_click", roomId, advertId)
    @JvmStatic fun reportBuyNobleClick(roomId: Any?) = track("buy_noble_click", roomId)
    @JvmStatic fun trackOpenGuardClick(roomId: Any?, opened: Any?) = track("open_guard_click", roomId, opened)
    fun reportSignInClick(roomId: Any?) = track("sign_in_click", roomId)

    /** The chat input, link-mic and answer-room events. */
    @JvmField
    val linkMicStats = LinkMicStats

    object LinkMicStats {
        @JvmStatic fun reportInviteResult(roomId: Any?, code: Any?) = track("link_invite_result", roomId, code)
        @JvmStatic fun reportInteractSwitch(roomId: Any?, enabled: Any?) = track("link_interact_switch", roomId, enabled)
        @JvmStatic fun reportHostInteract(roomId: Any?) = track("link_host_interact", roomId)
        @JvmStatic fun reportBirthdayCard(roomId: Any?) = track("birthday_card", roomId)
        @JvmStatic fun reportLogin(roomId: Any?) = track("link_login", roomId)
        @JvmStatic fun reportPkLogin(roomId: Any?) = track("link_pk_login", roomId)
        @JvmStatic fun reportBindPhone(roomId: Any?) = track("link_bind_phone", roomId)
        @JvmStatic fun reportLinkSuccess(roomId: Any?, inviteId: Any?, channel: Any?) = track("link_success", roomId, inviteId, channel)
        @JvmStatic fun reportLinkState(roomId: Any?, inviteId: Any?, channel: Any?, state: Any?) = track("link_state", roomId, inviteId, channel, state)
        @JvmStatic fun reportConfirmBack(roomId: Any?, questionId: Any?) = track("answer_confirm_back", roomId, questionId)
        @JvmStatic fun reportContinueAnswer(roomId: Any?, questionId: Any?) = track("answer_continue", roomId, questionId)
        @JvmStatic fun report(key: Any?, duration: Long) = track("duration", key, duration)
        @JvmStatic fun report(code: Any?) = track("code", code)
        fun onInputOpen(roomId: Any?) = track("input_open", roomId)
        fun onInputClose(roomId: Any?) = track("input_close", roomId)
        fun onInputSwitch(roomId: Any?) = track("input_switch", roomId)
        fun onSendMessage(roomId: Any?, type: Any?, result: Any?) = track("send_message", roomId, type, result)
    }
}
