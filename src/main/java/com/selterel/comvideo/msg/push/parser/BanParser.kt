/*
 * Parses a ban push message into its video id and turns an id of 0 into an empty result.
 */
package com.selterel.comvideo.msg.push.parser

import android.text.TextUtils
import com.selterel.chat.parse.BaseParser
import com.selterel.chat.parse.ParseModel
import com.selterel.chat.parse.ParseResult
import org.json.JSONObject

class BanParser : BaseParser<Int>() {
    //封禁的时候videoId=xx
    override fun parseRawString(rawString: String?): Int {
        var videoId: Int = 0;
        if (TextUtils.isEmpty(rawString)) {
        } else {
            try {
                // Empty input, a missing msg object or videoId, and malformed JSON all leave the
                // id at 0, since the exception is swallowed.
                videoId = JSONObject(rawString).optJSONObject("msg").optInt("videoId", 0);
            } catch (e: Exception) {

            }
        }
        return videoId
    }

    override fun parseResult(model: ParseModel<Int>?): ParseResult<Int> {
        // 0 means no usable id, so a result with null fields is returned instead of the parsed
        // one.
        if (model == null || model.data == 0) {
            return ParseResult<Int>(null, null)
        }
        return super.parseResult(model)
    }

}
