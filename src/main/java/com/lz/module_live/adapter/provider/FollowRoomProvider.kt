/*
 * Renders a notice that a user followed: an optional level icon, the nickname, then "关注了主播" in the
 * gold color. The level and nickname come from detail.currentUser. When detail is null both are
 * skipped, but the colored suffix is still appended, so the line always has text.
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
import com.lz.module_live.socket.message.live.FollowRoomAttachment
import com.lz.module_live.socket.message.live.LiveMsgAttachment
import com.lz.module_live.span.ColoredTextAppender
import com.lz.module_live.span.DrawableSpanAppender
import com.lz.module_live.span.UserNickSpanBuilder

class FollowRoomProvider : BaseItemProvider<LiveMsgAttachment>() {
    override val layoutId: Int
        get() = R.layout.module_live_msg_text

    override fun convert(helper: BaseViewHolder, item: LiveMsgAttachment) {
        (item as? FollowRoomAttachment)?.let {
            val textView = helper.getView<TextView>(R.id.textView)
            val span = SpannableStringBuilder()
            // Inside this block, "it" is the detail, and then the level in the nested let.
            // currentUser may be null here.
            it.detail?.let {
                // 用户等级
                it.currentUser?.level?.let {
                    // The level is converted with toInt() to choose the icon. The bounds keep it
                    // at 26 by 14 dp.
                    val levelIcon = LevelIconUtil.getLevelIcon(it.toInt())
                    val drawable = ContextCompat.getDrawable(context, levelIcon)
                    drawable?.let {
                        it.setBounds(0, 0, 26.dpToPx(), 14.dpToPx())
                        val spanAppender = DrawableSpanAppender(it, "USER_LEVEL", endMargin = true)
                        spanAppender.appendDrawable(span)
                    }
                }
                // 用户名称
                val nicksBuilder = UserNickSpanBuilder(context, it.currentUser, includeMark = false)
                nicksBuilder.appendNickname(span)
            }
            // Appended outside the detail block, so it runs for every FollowRoomAttachment.
            val colorAppender = ColoredTextAppender(context, "关注了主播", R.color.module_live_gold_color)
            colorAppender.appendColoredText(span)
            // Lets any clickable span in the text handle taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = span
        }
    }

    /**
     * Routing key 10013 sends follow notices to this provider.
     */
    override val itemViewType: Int
        get() = 10013
}
