/*
 * Shows one room-entry banner at a time, taken from a priority queue. enqueue adds an item and
 * starts processing only when no banner is running. processNext polls the highest-priority item,
 * skips anything that is not an EnterRoomAttachment, and passes the rest to showBanner. showBanner
 * fills the registered TextView and starts a coroutine that slides the view in, holds it, slides
 * it out and then calls playNext to continue with the next item.
 */
package com.lz.module_live.socket.queue.manager

import android.animation.ObjectAnimator
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.selterel.tga.util.LevelIconUtil
import com.lz.lib.ext.dpToPx
import com.lz.module_live.R
import com.lz.module_live.socket.message.live.EnterRoomAttachment
import com.lz.module_live.socket.queue.PriorityItem
import com.lz.module_live.span.DrawableSpanAppender
import com.lz.module_live.span.UserNickSpanBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.concurrent.PriorityBlockingQueue
import kotlin.coroutines.CoroutineContext

/**
 * 进场提示队列管理者
 */
object EnterRoomBannerManager : CoroutineScope {

    /**
     * Each slide lasts this long, and showBanner waits this long after each slide, so the next
     * banner starts only once the view has left.
     */
    private val animationDuration = 400L // 动效的毫秒数
    /**
     * True while a banner's coroutine is in progress; enqueue checks it so only one processNext
     * chain runs at a time.
     */
    private var running = false

    /**
     * Initial capacity is 11, and the comparator puts the highest priority at the head.
     */
    private val attachmentQueue = PriorityBlockingQueue<PriorityItem>(11) { o1, o2 ->
        compareByPriority(o1, o2)
    }

    private val backgroundIds = intArrayOf(
        R.drawable.module_live_bg_enter_room_1,
        R.drawable.module_live_bg_enter_room_2,
        R.drawable.module_live_bg_enter_room_3,
    )

    /**
     * Starts at -1 so the first banner, after the increment in showBanner, uses index 0.
     */
    private var bgIndex = -1

    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()

    private fun compareByPriority(data1: PriorityItem, data2: PriorityItem): Int {
        // The reversed subtraction sorts in descending order: for priorities 5 and 2 it gives 2 -
        // 5 = -3, so the item with 5 is polled first.
        return data2.priority - data1.priority
    }

    private fun playNext() {
        // Clearing the flag before processNext lets the next poll start a new banner; on an empty
        // queue the manager stays idle until the next enqueue.
        running = false
        processNext()
    }

    private fun processNext() {
        val item = attachmentQueue.poll() ?: return
        // Non-banner items are dropped, and the loop moves straight on to the next one.
        if (item !is EnterRoomAttachment) {
            playNext()
            return
        }
        showBanner(item)
    }


    private var bannerViewRef: WeakReference<TextView>? = null

    fun enqueue(enterRoomAttachment: PriorityItem) {
        attachmentQueue.add(enterRoomAttachment)
        if (running) {
            return
        }
        processNext()
    }

    private val bannerView: TextView?
        get() = bannerViewRef?.get()

    fun setBannerView(view: TextView) {
        bannerViewRef = WeakReference(view)
    }

    /**
     * Drops pending items, forgets the view and cancels any running animation coroutine; the
     * scope's Job itself stays active, so enqueue works again after setBannerView.
     */
    fun release() {
        attachmentQueue.clear()
        bannerViewRef?.clear()
        running = false
        coroutineContext.cancelChildren()
    }

    private fun showBanner(attachment: EnterRoomAttachment) {
        // With no live view nothing runs and running stays false, so the polled item is not shown.
        bannerView?.let {
            running = true
            ++bgIndex
            // Cycles through the three backgrounds: bgIndex 0, 1, 2, 3 picks 0, 1, 2, 0.
            it.setBackgroundResource(backgroundIds[bgIndex % 3])

            // 用户等级
            var span = SpannableStringBuilder()

            // The text is replaced only when the attachment carries a current user; otherwise the
            // view keeps its previous text.
            attachment.detail?.currentUser?.let { user ->
                user.level?.let { level ->
                    val levelIconRes = LevelIconUtil.getLevelIcon(level.toInt())
                    ContextCompat.getDrawable(it.context, levelIconRes)
                        ?.apply {
                            // The level icon is drawn at 26 by 14 dp, ahead of the nickname.
                            setBounds(0, 0, 26.dpToPx(), 14.dpToPx())
                        }
                        ?.let { drawable ->
                            DrawableSpanAppender(drawable, "USER_LEVEL", endMargin = true)
                                .appendDrawable(span)
                        }
                }

                val nickSpan = UserNickSpanBuilder(it.context, user, false)
                nickSpan.appendNickname(span)

                span.append(" 进入直播间")
                it.text = span
            }

            // 动效开始执行
            launch(Dispatchers.Main) {
                slideIn()

                withContext(Dispatchers.Default) {
                    // The banner stays for 2000 ms after the 400 ms slide-in, 2400 ms in total,
                    // before it slides out.
                    delay(animationDuration + 2000)
                }

                slideOut()

                withContext(Dispatchers.Default) {
                    delay(animationDuration)
                }

                playNext()
            }
        }
    }

    private fun slideOut() {
        bannerView?.let {
            it.translationX
            ObjectAnimator.ofFloat(
                it,
                "translationX",
                0.0F,
                -(it.measuredWidth.toFloat() + 20.dpToPx())
            ).setDuration(animationDuration).start()
        }
    }

    private fun slideIn() {
        bannerView?.let {
            // Offsetting by the view's width plus 20 dp to the left puts it fully off screen
            // before it slides to its laid-out position.
            val startX = -(it.measuredWidth.toFloat() + 20.dpToPx())
            it.translationX = startX
            it.visibility = View.VISIBLE

            ObjectAnimator.ofFloat(
                it,
                "translationX",
                startX,
                0.0F,
            ).setDuration(animationDuration).start()
        }
    }
}
