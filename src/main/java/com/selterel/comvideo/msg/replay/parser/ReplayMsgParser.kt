/*
 * Parses the raw JSON of a replay chat message into a ReplayMsg, and turns a model whose data is
 * missing or has empty content into an empty ParseResult instead of handing it to the base parser.
 * parseRawString reads every field with JSONObject's opt getters, so a missing key leaves that
 * field at 0 or an empty string rather than failing.
 */
package com.selterel.comvideo.msg.replay.parser

import android.text.TextUtils

import com.selterel.chat.parse.BaseParser
import com.selterel.chat.parse.ParseModel
import com.selterel.chat.parse.ParseResult
import com.selterel.comvideo.msg.model.ReplayMsg
import com.selterel.comvideo.msg.model.User

import org.json.JSONObject

class ReplayMsgParser : BaseParser<ReplayMsg>() {

    override fun parseResult(model: ParseModel<ReplayMsg>?): ParseResult<ReplayMsg> {
        // Messages without content produce an empty result
        if (model?.data == null || TextUtils.isEmpty(model.data.content)) {
            return ParseResult(null, null)
        }
        // Reached only when content is present, so the base class never sees a content-less
        // message.
        return super.parseResult(model)
    }

    override fun parseRawString(raw: String?): ReplayMsg {
        val replayMsg = ReplayMsg()
        try {
            // A null or malformed string throws here; the empty catch below then returns a
            // ReplayMsg with no fields set.
            val json = JSONObject(raw)
            if (json.has("user")) {
                val user = User().apply {
                    val userJson = json.getJSONObject("user")
                    uid = userJson.optLong("uid")
                    // Username and avatar fall back to null when absent, unlike content and type,
                    // which fall back to an empty string.
                    username = userJson.optString("username", null)
                    grade = userJson.optInt("grade")
                    avatar = userJson.optString("avatar", null)
                }
                replayMsg.user = user
            }
            // An absent numeric key yields 0, e.g. a message without "position" gets position 0.
            replayMsg.roomId = json.optInt("roomId")
            replayMsg.playId = json.optInt("playId")
            replayMsg.mediaId = json.optInt("mediaId")
            replayMsg.position = json.optLong("position")
            replayMsg.content = json.optString("content")
            replayMsg.type = json.optString("type")
            replayMsg.createTime = json.optLong("createTime")
        } catch (e: Exception) {
        }
        return replayMsg
    }
}
