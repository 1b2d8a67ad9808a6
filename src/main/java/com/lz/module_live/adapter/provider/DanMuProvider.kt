/*
 * Renders one chat message line from a DanMuAttachment. An optional level icon, the sender's
 * nickname span and the trimmed content are appended in that order to a single
 * SpannableStringBuilder, which is then set on one TextView. Each part is skipped when its data is
 * null, so a message with no sender shows only its content. This is the only provider here that
 * builds the nickname with includeMark set to true.
 */
package com.lz.module_live.adapter.provider

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.tga.util.LevelIconUtil
import com.lz.lib.ext.dpToPx
import com.lz.module_live.R
import com.lz.module_live.socket.message.live.DanMuAttachment
import com.lz.module_live.socket.message.live.LiveMsgAttachment
import com.lz.module_live.span.DrawableSpanAppender
import com.lz.module_live.span.UserNickSpanBuilder

class DanMuProvider : BaseItemProvider<LiveMsgAttachment>() {

    override val layoutId: Int
        get() = R.layout.module_live_msg_text

    override fun convert(helper: BaseViewHolder, item: LiveMsgAttachment) {
        (item as? DanMuAttachment)?.let {
            val span = SpannableStringBuilder()
            it.detail?.currentUser?.let { user ->
                // 用户等级
                user.level?.let {
                    // The level is converted with toInt() to pick the icon resource. The bounds
                    // fix the icon at 26 by 14 dp within the text line.
                    val levelIcon = LevelIconUtil.getLevelIcon(it.toInt())
                    val drawable = ContextCompat.getDrawable(context, levelIcon)
                    drawable?.let {
                        it.setBounds(0, 0, 26.dpToPx(), 14.dpToPx())
                        val spanAppender = DrawableSpanAppender(it, "USER_LEVEL", endMargin = true)
                        spanAppender.appendDrawable(span)
                    }
                }
                // 用户名称
                val nicksBuilder = UserNickSpanBuilder(context, user, includeMark = true)
                nicksBuilder.appendNickname(span)
            }
            // 内容
            it.detail?.message?.content?.let { content ->
                span.append(content.trim())
            }
            // 绑定到Textview
            val textView = helper.getView<TextView>(R.id.textView)
            // Lets any ClickableSpan in the built text respond to taps; a plain TextView does not
            // dispatch taps to spans.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = span
        }
    }

    /**
     * Routing key for chat messages, distinct from the keys of the other providers.
     */
    override val itemViewType: Int
        get() = 10003
}
