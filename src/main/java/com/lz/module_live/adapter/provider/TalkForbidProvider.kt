/*
 * Renders a notice that a user has been muted: "用户", the target user's nickname, then "已经被禁言" in
 * the forbid color.
 */
package com.lz.module_live.adapter.provider

import android.text.SpannableStringBuilder
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lz.module_live.R
import com.lz.module_live.socket.message.live.LiveMsgAttachment
import com.lz.module_live.socket.message.live.TalkForbidAttachment
import com.lz.module_live.span.ColoredTextAppender
import com.lz.module_live.span.UserNickSpanBuilder

class TalkForbidProvider : BaseItemProvider<LiveMsgAttachment>() {

    override val layoutId: Int
        get() = R.layout.module_live_msg_text

    override fun convert(helper: BaseViewHolder, item: LiveMsgAttachment) {
        (item as? TalkForbidAttachment)?.let {
            val textView = helper.getView<TextView>(R.id.textView)
            // The notice names the target user, not the sender. When detail or targetUser is null,
            // nothing is set, and the recycled view keeps whatever text its last bind left.
            it.detail?.targetUser?.let { targetUser ->
                val span = SpannableStringBuilder()
                span.append("用户")

                // 用户名称
                val nicksBuilder = UserNickSpanBuilder(context, targetUser, includeMark = false)
                nicksBuilder.appendNickname(span)

                // 内容
                val colorAppender = ColoredTextAppender(context, "已经被禁言", R.color.module_live_forbid_color)
                // The colored suffix follows the nickname directly.
                colorAppender.appendColoredText(span)

                // 绑定到Textview
                textView.text = span
            }
        }
    }

    /**
     * Routing key 10007 sends mute notices here. No other provider may reuse it.
     */
    override val itemViewType: Int
        get() = 10007
}
