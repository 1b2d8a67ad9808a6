/*
 * Renders a notice that a user has entered the room. It shows an optional level icon and the
 * user's nickname, then " 进入直播间". The suffix is appended even when detail or user is null, so such
 * an item shows only that text. It uses its own layout, module_live_msg_enter_room, unlike the
 * other message providers here.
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
import com.lz.module_live.socket.message.live.EnterRoomAttachment
import com.lz.module_live.socket.message.live.LiveMsgAttachment
import com.lz.module_live.span.DrawableSpanAppender
import com.lz.module_live.span.UserNickSpanBuilder

class EnterRoomProvider : BaseItemProvider<LiveMsgAttachment>() {

    override val layoutId: Int
        get() = R.layout.module_live_msg_enter_room

    override fun convert(helper: BaseViewHolder, item: LiveMsgAttachment) {
        (item as? EnterRoomAttachment)?.let {
            val span = SpannableStringBuilder()
            it.detail?.currentUser?.let { user ->
                // 用户等级
                user.level?.let {
                    // toInt() turns the level into the icon lookup key. The 26 by 14 dp bounds
                    // match the level icons in the other providers.
                    val levelIcon = LevelIconUtil.getLevelIcon(it.toInt())
                    val drawable = ContextCompat.getDrawable(context, levelIcon)
                    drawable?.let {
                        it.setBounds(0, 0, 26.dpToPx(), 14.dpToPx())
                        val spanAppender = DrawableSpanAppender(it, "USER_LEVEL", endMargin = true)
                        spanAppender.appendDrawable(span)
                    }
                }

                // 用户名称
                val nicksBuilder = UserNickSpanBuilder(context, user, includeMark = false)
                nicksBuilder.appendNickname(span)
            }
            // 内容
            span.append(" 进入直播间")

            // 绑定到Textview
            val textView = helper.getView<TextView>(R.id.textView)
            // Needed for any clickable span in the nickname part to react to taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.text = span
        }
    }

    /**
     * The adapter sends entering-the-room items here under 10001.
     */
    override val itemViewType: Int
        get() = 10001
}
