/*
 * Shows each gift message as a sliding banner in one of two rows of a shared view. consume marks
 * the consumer busy, fills the row's avatar, nickname, gift icon and text, slides the view in from
 * the left, holds it, slides it out and then marks itself free again. The view is held weakly, so
 * each step returns early once the view has been collected.
 */
package com.lz.module_live.socket.queue.consumer

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lz.lib.ext.dpToPx
import com.lz.lib.glide.ImageLoader
import com.lz.module_live.R
import com.lz.module_live.socket.message.live.GiftMsgAttachment
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * A lineNo of 0 selects the first row's view ids, and any other value selects the second row.
 */
class GiftBannerConsumer(val view: WeakReference<View>, val lineNo: Int) :
    MessageConsumer<GiftMsgAttachment> {
    private val targetView
        get() = view.get()
    /**
     * isAvailable reports this flag, which is false from the start of consume until its closing
     * release call.
     */
    private var available = true

    private fun bindGift(msg: GiftMsgAttachment) {
        val v = targetView ?: return
        val avatar = msg.detail?.currentUser?.avatar
        val nick = msg.detail?.currentUser?.nickname
        val giftName = msg.detail?.gift?.giftName
        val giftIcon = msg.detail?.gift?.msgIcon
        val imageView: ImageView
        val nickView: TextView
        val giftView: ImageView
        val giftNameView: TextView
        if (lineNo == 0) {
            imageView = v.findViewById(R.id.imageViewAvatar1)
            nickView = v.findViewById(R.id.textViewNick1)
            giftView = v.findViewById(R.id.imageViewGift1)
            giftNameView = v.findViewById(R.id.textViewGiftName1)
        } else {
            imageView = v.findViewById(R.id.imageViewAvatar2)
            nickView = v.findViewById(R.id.textViewNick2)
            giftView = v.findViewById(R.id.imageViewGift2)
            giftNameView = v.findViewById(R.id.textViewGiftName2)
        }
        nickView.text = nick
        ImageLoader.loadResized(
            v.context,
            avatar,
            imageView,
            R.drawable.module_base_icon_default_head
        )
        ImageLoader.loadResized(
            v.context,
            giftIcon,
            giftView,
            R.drawable.module_liveicon_gift
        )
        giftNameView.text = v.context.getString(R.string.module_live_send_gift_holder, giftName)
    }

    private fun slideOut() {
        val v = targetView?:return
        // 平移动画参数
        val startX = v.translationX
        val endX = -(v.measuredWidth.toFloat() + 20.dpToPx())
        // 创建ObjectAnimator对象，指定动画作用的View，属性和起始值、结束值
        val animator = ObjectAnimator.ofFloat(v, "translationX", 0f, endX)
        animator.duration = 500
        animator.start()
    }

    private fun slideIn() {
        val v = targetView ?: return
        val startX = v.measuredWidth.toFloat()
        // The view starts off-screen to the left. With a measured width of 300 px and 20.dpToPx()
        // giving 40, it starts at -340 and slides to 0 over 500 ms.
        val endX = -(20.dpToPx() + startX)
        // 创建ObjectAnimator对象，指定动画作用的View，属性和起始值、结束值
        v.translationX = endX
        v.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(v, "translationX", endX, 0f)
        animator.duration = 500
        animator.start()
    }

    override fun isAvailable(): Boolean {
        return available
    }
    override fun release(){
        available = true
    }
    override suspend fun consume(producer: GiftMsgAttachment) {
        available = false
        bindGift(producer)
        slideIn()
        // The 5500 ms wait includes the 500 ms slide-in, which leaves the banner fully shown for
        // about five seconds.
        withContext(Dispatchers.Main) {
            delay(5500)
        }
        slideOut()
        // Waiting through the 500 ms slide-out keeps the consumer busy until the banner has left
        // the screen.
        withContext(Dispatchers.Main) {
            delay(500)
        }
        release()
    }
}
