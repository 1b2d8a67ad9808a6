/*
 * Renders a gift message. It shows the level icon, the sender's nickname and "送出", then a bundled
 * gift icon carried by placeholder text, then the gift name and " X count" in the gift color. When
 * the gift info has a msgIcon URL, the image loads asynchronously and its callback puts a new span
 * over the placeholder inside the same builder. The view's tag is set to this bind's builder and
 * the callback compares them by identity, so on a recycled view only the latest bind is updated.
 */
package com.lz.module_live.adapter.provider

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.tga.util.LevelIconUtil
import com.lz.lib.ext.dpToPx
import com.lz.lib.glide.ImageLoader
import com.lz.module_live.R
import com.lz.module_live.socket.message.live.GiftMsgAttachment
import com.lz.module_live.socket.message.live.LiveMsgAttachment
import com.lz.module_live.span.ColoredTextAppender
import com.lz.module_live.span.DrawableSpanAppender
import com.lz.module_live.span.UserNickSpanBuilder

class GiftProvider : BaseItemProvider<LiveMsgAttachment>() {

    /**
     * Computed once per provider instance. The bundled icon and the loaded image share these
     * sizes, so swapping the image keeps the icon the same size.
     */
    private val iconWidth = 20.dpToPx()
    private val iconHeight = 20.dpToPx()
    /**
     * Marker text under the gift icon. The callback finds it with indexOf to know where the loaded
     * image goes. It is 15 characters long, so a marker starting at index 12 covers indexes 12 up
     * to 27.
     */
    private val placeholderText = "[x]GIFT_ICON[x]"

    override val layoutId: Int
        get() = R.layout.module_live_msg_text

    override fun convert(helper: BaseViewHolder, item: LiveMsgAttachment) {
        (item as? GiftMsgAttachment)?.let {
            val textView = helper.getView<TextView>(R.id.textView)
            val gift = it.detail
            val span = SpannableStringBuilder()
            // Set before any load starts. This builder's identity is what the image callback
            // checks.
            textView.tag = span
            // Without a sender, the level, nickname and "送出" are all skipped, and the line starts
            // at the gift icon.
            gift?.currentUser?.let { user ->
                // 用户等级
                user.level?.let {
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

                // 内容
                span.append("送出")
            }

            // 礼物图标
            val drawableGift = ContextCompat.getDrawable(context, R.drawable.module_liveicon_gift)!!
            drawableGift.setBounds(0, 0, iconWidth, iconHeight)
            val spanAppender = DrawableSpanAppender(drawableGift, placeholderText, true, true)
            // Appends the placeholder text with the bundled icon, so the line shows an icon before
            // the network image arrives.
            spanAppender.appendDrawable(span)

            // The text is only assigned inside this block, so a message without gift info leaves
            // the TextView with its previous content.
            gift?.gift?.let { info ->
                val colorName = ColoredTextAppender(context, info.giftName, R.color.module_live_gift_color)
                colorName.appendColoredText(span)
                // The count follows the name, for example a num of 3 gives " X 3".
                val colorNum = ColoredTextAppender(context, " X ${info.num}", R.color.module_live_gift_color)
                colorNum.appendColoredText(span)

                textView.movementMethod = LinkMovementMethod.getInstance()
                textView.text = span

                // 礼物icon
                val url = info.msgIcon
                url?.let {
                    // The tag records which binding this view belongs to. The callback checks it, so a
                    // recycled view rebound to another message ignores a late image.
                    ImageLoader.loadDrawable(context, url) { image ->
                        if (textView.tag === span && image != null) {
                            // The loaded image gets the same size as the bundled icon.
                            image.setBounds(0, 0, iconWidth, iconHeight)
                            val imageSpan = ImageSpan(image)
                            // The ImageSpan covers a fresh copy of the placeholder string, so the
                            // replacement has the same length and the text after it keeps its
                            // offsets.
                            val spannableString = SpannableString(placeholderText)
                            spannableString.setSpan(imageSpan, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                            // 查找占位符的位置
                            val start = textView.text.toString().indexOf(placeholderText)
                            // Replaces start until start + 15 in the builder, for example 12 to
                            // 27, with the image-carrying copy.
                            span.replace(start, start + placeholderText.length, spannableString)
                            // Reassigning the builder makes the TextView show the replaced span.
                            textView.text = span
                        }
                    }
                }
            }
        }
    }

    /**
     * Routing key 10004 for gift messages.
     */
    override val itemViewType: Int
        get() = 10004
}
