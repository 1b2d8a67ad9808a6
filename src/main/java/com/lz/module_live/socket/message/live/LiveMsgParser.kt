/*
 * Turns a raw live-room JSON string into a typed attachment. It first reads only messageType from
 * the envelope, then picks the matching attachment subclass for that code. That same instance then
 * parses the full string itself. Null input or an unlisted code gives null.
 */
package com.lz.module_live.socket.message.live

import com.lz.lib.http.JsonHttpClient

object LiveMsgParser {

    fun parseAttachment(jsonStr: String?): LiveMsgAttachment? {
        jsonStr ?: return null
        // The whole string is decoded once just to read messageType, and malformed JSON makes Gson
        // throw here.
        val type = JsonHttpClient.getGson().fromJson<LiveMsgDto>(jsonStr, LiveMsgDtoTypeToken().type).messageType
        // Codes must match exactly, and any other value yields null; for example, code 1 used by
        // RoomTipsAttachment is not listed, so it never comes out of this parser.
        val attachment = when (type) {
            10001 -> EnterRoomAttachment()
            10004 -> GiftMsgAttachment()
            10003 -> DanMuAttachment()
            10006 -> PushOrderAttachment()
            10007 -> TalkForbidAttachment()
            10008 -> CloseLiveAttachment()
            10005 -> SyncHeatAttachment()
            10010 -> BlockUserAttachment()
            10009 -> BlockLiveAttachment()
            10012 -> ShareRoomAttachment()
            10013 -> FollowRoomAttachment()
            10014 -> OrderChangeAttachment()
            10300 -> PkInviteAttachment()
            10301 -> PkRefuseAttachment()
            10302 -> PkReadyAttachment()
            10303 -> PkAbortAttachment()
            10304 -> PkScoreAttachment()
            10305 -> PkExitAttachment()
            10306 -> PkPunishAttachment()
            10016 -> RedPacketArriveAttachment()
            10017 -> RedPacketExpiredAttachment()
            else -> null
        }
        // The chosen instance reads the same full JSON string, and the safe call skips this when
        // no code matched.
        attachment?.fromJson(jsonStr)
        return attachment
    }
}
