/*
 * Builds a styled message announcing that a user shared the live room. For a ShareRoomAttachment
 * it fills a SpannableStringBuilder in a fixed order: the sharer's level badge, then the nickname,
 * then a gold label, and finally assigns the result to the text view. Each part is skipped when
 * its data is missing, so the gold label can end up shown alone.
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
import com.lz.module_live.socket.message.live.LiveMsgAttachment
import com.lz.module_live.socket.message.live.ShareRoomAttachment
import com.lz.module_live.span.ColoredTextAppender
import com.lz.module_live.span.DrawableSpanAppender
import com.lz.module_live.span.UserNickSpanBuilder

/**
 * 分享直播间
 */
class ShareRoomMsgProvider : BaseItemProvider<LiveMsgAttachment>() {
    override val layoutId: Int
        get() = R.layout.module_live_msg_text

    override fun convert(helper: BaseViewHolder, item: LiveMsgAttachment) {
        if (item is ShareRoomAttachment) {
            helper.getView<TextView>(R.id.textView).apply {
                val builder = SpannableStringBuilder()
                val detail = item.detail
                // With a null detail, neither the badge nor the nickname is added, and only the
                // label appears.
                if (detail != null) {
                    val dto = detail.currentUser
                    if (dto != null) {
                        val level = dto.level
                        if (level != null) {
                            // The level is converted with toInt() before being mapped to a
                            // drawable resource id. If no drawable is found, the badge is skipped.
                            val levelIcon = LevelIconUtil.getLevelIcon(level.toInt())
                            val drawable = ContextCompat.getDrawable(this@ShareRoomMsgProvider.context, levelIcon)
                            if (drawable != null) {
                                // An image span needs bounds to measure itself. The badge is fixed
                                // at 26×14 dp regardless of the drawable's intrinsic size.
                                drawable.setBounds(0, 0, 26.dpToPx(), 14.dpToPx())
                                DrawableSpanAppender(drawable, "USER_LEVEL", endMargin = true).appendDrawable(builder)
                            }
                        }
                    }
                    // Runs even when currentUser is null, in which case the badge step above has
                    // already been skipped.
                    UserNickSpanBuilder(this@ShareRoomMsgProvider.context, detail.currentUser, false).appendNickname(builder)
                }
                ColoredTextAppender(this@ShareRoomMsgProvider.context, "分享了直播间", R.color.module_live_gold_color)
                    .appendColoredText(builder)
                // Lets clickable spans that the appenders may add respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
                text = builder
            }
        }
    }

    override val itemViewType: Int
        get() = 10012
}
