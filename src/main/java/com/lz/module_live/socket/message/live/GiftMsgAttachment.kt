/*
 * Gift message with type code 10004. Its inner message string is decoded into detail, which then
 * supplies the animation URL that the SVGA queue reads.
 */
package com.lz.module_live.socket.message.live

import com.lz.lib.http.JsonHttpClient
import com.lz.module_live.socket.queue.SvgaItem

class GiftMsgAttachment : LiveMsgAttachment(10004), SvgaItem {
    var detail: GiftAttachDto? = null

    /**
     * A null message sets detail to null rather than keeping an earlier value.
     */
    override fun parseMsg(msg: String?) {
        this.detail = if (msg != null)
            JsonHttpClient.getGson().fromJson<GiftAttachDto>(msg, GiftAttachTypeToken().type)
        else null
    }

    /**
     * Returns 100 for every gift, the same value as GiftAttachDto.
     */
    override val priority: Int
        get() {
            val gift = detail?.gift
            return 100
        }
    /**
     * Null whenever detail, its gift or appScreenIcon is null.
     */
    override val svgaUrl: String?
        get() = detail?.gift?.appScreenIcon

    override fun isPanelMsg(): Boolean {
        return true
    }
}
