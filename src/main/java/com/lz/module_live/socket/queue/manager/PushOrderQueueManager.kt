/*
 * Shows push-order popups one at a time inside an attached container view, taking the
 * highest-priority queued item first. enqueue adds to a priority queue and starts playback only
 * when nothing is showing. Each display binds the view, slides it in, waits, slides it out, then
 * pulls the next item. attach must run first: with no live container, showItem clears busy and
 * stops without resuming. release empties the queue, drops both references and cancels running
 * display coroutines.
 */
package com.lz.module_live.socket.queue.manager

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.selterel.tga.server.dto.PushOrderItemDto
import com.lz.lib.ext.debounceClick
import com.lz.lib.ext.dpToPx
import com.lz.lib.ext.formatTimestamp
import com.lz.module_live.R
import com.lz.module_live.activity.PushOrderDetailActivity
import com.lz.module_live.socket.message.live.PushOrderAttachment
import com.lz.module_live.socket.message.live.QuizPublish
import com.lz.module_live.socket.queue.PriorityItem
import com.lz.module_live.viewmodel.LiveViewModel
import java.lang.ref.WeakReference
import java.util.concurrent.PriorityBlockingQueue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PushOrderQueueManager : CoroutineScope {

    /**
     * Highest priority polls first: for priorities 5 and 2 the comparator gives 2 - 5 = -3, so 5
     * comes out ahead; 11 is only the starting capacity.
     */
    private val queue = PriorityBlockingQueue<PriorityItem>(11) { o1, o2 -> comparePriority(o1, o2) }

    /**
     * True while an item is on screen, so enqueue does not start a second display over it.
     */
    private var busy = false

    private var containerRef: WeakReference<ViewGroup>? = null

    private var viewModelRef: WeakReference<LiveViewModel>? = null

    override val coroutineContext: CoroutineContext = Dispatchers.IO + Job()

    fun enqueue(producer: PriorityItem) {
        queue.add(producer)
        // When busy, the new item just waits; the running display reaches it through
        // onDisplayFinished.
        if (!busy) playNext()
    }

    fun release() {
        queue.clear()
        containerRef?.clear()
        viewModelRef?.clear()
        busy = false
        coroutineContext.cancelChildren()
    }

    fun attach(view: ViewGroup, viewModel: LiveViewModel) {
        this.containerRef = WeakReference(view)
        this.viewModelRef = WeakReference(viewModel)
    }

    private val container get() = containerRef?.get()

    private val viewModel get() = viewModelRef?.get()

    private fun playNext() {
        // On an empty queue this returns with busy left false, so the next enqueue starts playback
        // again.
        val nextItem = queue.poll() ?: return
        busy = true
        showItem(nextItem)
    }

    private fun onDisplayFinished() {
        busy = false
        playNext()
    }

    private fun showItem(item: PriorityItem) {
        // Items of any other type are skipped at once, moving straight on to the next queued item.
        if (item !is PushOrderAttachment) {
            onDisplayFinished()
            return
        }
        // The polled item is dropped here, but the rest of the queue stays until the next enqueue.
        val view = container ?: run {
            busy = false
            return
        }
        // 1. 从屏幕右侧滑入
        slideIn()
        bindPushOrderView(item, view)
        // Per item: 400 ms slide-in, 5000 ms stay, 400 ms slide-out, so 5800 ms pass before the
        // next item is shown.
        launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                // 2. 等待滑入动画结束
                delay(DISPLAY_DURATION)
                // 3. 停留
                delay(5000)
            }
            // 4. 从屏幕右侧滑出
            slideOut()
            withContext(Dispatchers.IO) {
                delay(DISPLAY_DURATION)
            }
            onDisplayFinished()
        }
    }

    private fun comparePriority(o1: PriorityItem, o2: PriorityItem): Int {
        return o2.priority - o1.priority
    }

    private fun bindPushOrderView(item: PushOrderAttachment, container: ViewGroup) {
        // If detail or quizPublish is null, nothing is rebound, yet showItem still slides the
        // container in and out.
        val pushOrder = item.detail ?: return
        val quizPublish = pushOrder.quizPublish ?: return
        // 弹窗点击
        container.debounceClick {
            openOrderDetail(item, quizPublish)
        }
        val buyButton = container.findViewById<View>(R.id.btnBuy)
        buyButton.debounceClick {
            openOrderDetail(item, quizPublish)
        }
        // 手动开启 selected 才会出现跑马灯效果
        val title = container.findViewById<TextView>(R.id.textViewTitle)
        title.text = quizPublish.title
        title.isSelected = true
        // 比赛阶段
        val stageImageView = container.findViewById<ImageView>(R.id.imageViewStage)
        // Only stage "2" gets the in-play icon; any other value, null included, gets the before
        // icon.
        when (quizPublish.stage) {
            "2" -> {
                stageImageView.setImageResource(R.drawable.module_live_play_ing)
            }
            else -> {
                stageImageView.setImageResource(R.drawable.module_live_play_before)
            }
        }
        // 价格
        if (quizPublish.amount.isNullOrBlank() || quizPublish.amount == "0") {
            container.findViewById<TextView>(R.id.textViewAmount).text = "免费方案"
        } else {
            container.findViewById<TextView>(R.id.textViewAmount).text =
                container.context.getString(R.string.app_coin_unit, quizPublish.amount)
        }
        // 发布时间
        container.findViewById<TextView>(R.id.textViewStamp).text =
            quizPublish.createTime?.formatTimestamp()
    }

    private fun openOrderDetail(item: PushOrderAttachment, quizPublish: QuizPublish) {
        val top = ActivityUtils.getTopActivity()
        if (top != null && item.detail != null) {
            val itemDto = PushOrderItemDto(
                quizPublish.amount,
                null,
                quizPublish.id,
                null,
                quizPublish.createTime,
                quizPublish.stage,
                quizPublish.title
            )
            // The detail page opens only when room info carries a user; otherwise the click does
            // nothing.
            viewModel?.roomInfo?.value?.data?.user?.let {
                PushOrderDetailActivity.start(top, itemDto, it)
            }
        }
    }

    private fun slideIn() {
        container?.animate()?.apply {
            // translationX is an absolute offset, so each cycle moves the container between -200
            // dp and +200 dp from its layout position.
            translationX(-200.dpToPx().toFloat())
            setDuration(DISPLAY_DURATION)
            start()
        }
    }

    private fun slideOut() {
        container?.animate()?.apply {
            translationX(200.dpToPx().toFloat())
            setDuration(DISPLAY_DURATION)
            start()
        }
    }

    /**
     * Shared by both animations and by the waits that match them.
     */
    private const val DISPLAY_DURATION = 400L
}
