/*
 * Renders a chat-list notice that a user has been banned. The line reads "用户", then the nickname
 * span of detail.currentUser, then "已经被封禁" in the forbid color.
 */
package com.lz.module_live.adapter.provider

import android.text.SpannableStringBuilder
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lz.module_live.R
import com.lz.module_live.socket.message.live.BlockUserAttachment
import com.lz.module_live.socket.message.live.LiveMsgAttachment
import com.lz.module_live.span.ColoredTextAppender
import com.lz.module_live.span.UserNickSpanBuilder

class BlockUserProvider : BaseItemProvider<LiveMsgAttachment>() {

    override val layoutId: Int
        get() = R.layout.module_live_msg_text

    /**
     * Items that are not a BlockUserAttachment, or whose detail is null, leave the view exactly as
     * the last bind left it.
     */
    override fun convert(helper: BaseViewHolder, item: LiveMsgAttachment) {
        (item as? BlockUserAttachment)?.let {
            val textView = helper.getView<TextView>(R.id.textView)
            it.detail?.let {
                val span = SpannableStringBuilder()
                span.append("用户")
                // The user is passed as it is, even when null. includeMark is false here, as in
                // every provider in this package except DanMuProvider.
                val nicksBuilder = UserNickSpanBuilder(context, it.currentUser, includeMark = false)
                nicksBuilder.appendNickname(span)
                val colorAppender = ColoredTextAppender(context, "已经被封禁", R.color.module_live_forbid_color)
                colorAppender.appendColoredText(span)
                textView.text = span
            }

        }
    }

    /**
     * The multi-provider adapter routes items to this provider under this key, so no other
     * provider may use 10010.
     */
    override val itemViewType: Int
        get() = 10010
}
