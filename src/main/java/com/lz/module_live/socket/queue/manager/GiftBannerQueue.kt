/*
 * Queues gift notifications by priority and plays them one at a time as a banner that slides
 * across a weakly held container view. Callers attach a container and page tag, then enqueue
 * items. Enqueue starts playback only when nothing is showing, and each finished banner polls the
 * next item until the queue is empty. The isShowing flag and the main-dispatcher coroutine scope
 * are shared by every step, and clear empties the queue, drops the container and cancels any
 * running banner.
 */
package com.lz.module_live.socket.queue.manager

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.selterel.tga.scheme.SchemeJumper
import com.lz.lib.ext.debounceClick
import com.lz.module_live.R
import com.lz.module_live.socket.message.live.GiftAttachDto
import com.lz.module_live.socket.queue.PriorityItem
import java.lang.ref.WeakReference
import java.util.concurrent.PriorityBlockingQueue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object GiftBannerQueue : CoroutineScope {

    private val pendingQueue: PriorityBlockingQueue<PriorityItem> =
        PriorityBlockingQueue(11, ::compareByPriority)

    private var containerRef: WeakReference<ViewGroup>? = null
    private val container: ViewGroup?
        get() = containerRef?.get()

    private var pageTag: String? = null

    /**
     * True from when showNext takes an item until its banner finishes or cannot be shown; while it
     * is true, enqueue only adds to the queue.
     */
    private var isShowing = false

    private val animationDuration = 1000L
    private val holdDuration = 15000L

    /**
     * The Main dispatcher runs launched blocks, and so the view animations, on the UI thread; the
     * Job lets clear cancel the current banner.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()

    private fun showItem(item: PriorityItem) {
        if (item is GiftAttachDto) {
            // Without a container the item is dropped and the flag reset, but the queue is not
            // polled, so remaining items wait for the next enqueue.
            val view = this@GiftBannerQueue.container ?: run {
                isShowing = false
                return
            }
            bindGiftView(item, view)
        } else {
            // Items that are not GiftAttachDto are skipped by moving straight to the next one.
            onItemFinished()
            return
        }
        // Slide the banner in, keep it on screen, slide it out, then show the next item
        launch {
            this@GiftBannerQueue.slideIn()
            withContext(Dispatchers.IO) {
                // Waits 16000 ms: the 1000 ms slide-in plus 15000 ms on screen.
                delay(this@GiftBannerQueue.animationDuration + this@GiftBannerQueue.holdDuration)
            }
            this@GiftBannerQueue.slideOut()
            withContext(Dispatchers.IO) {
                delay(this@GiftBannerQueue.animationDuration)
            }
            // Reached only if clear did not cancel this coroutine; it chains the next banner.
            this@GiftBannerQueue.onItemFinished()
        }
    }

    private fun onItemFinished() {
        isShowing = false
        showNext()
    }

    private fun showNext() {
        // An empty queue ends the chain with isShowing left false.
        val nextItem = pendingQueue.poll() ?: return
        isShowing = true
        showItem(nextItem)
    }

    // Higher priority comes first
    private fun compareByPriority(obj1: PriorityItem, obj2: PriorityItem): Int {
        // For priorities 5 and 2 this returns 2 - 5 = -3, so the 5 is polled first.
        return obj2.priority - obj1.priority
    }

    private fun bindGiftView(data: GiftAttachDto, view: ViewGroup) {
        val currentNick = data.currentUser?.nickname
        val targetNick = data.targetUser?.nickname
        val giftName = data.gift?.giftName
        val targetUid = data.targetUser?.uid
        val scheme = data.scheme
        val type = data.type

        val giftImageView: ImageView = view.findViewById(R.id.imageViewGift)
        val nickTextView: TextView = view.findViewById(R.id.textViewNick)
        val actionTextView: TextView = view.findViewById(R.id.textViewAction)
        val roomNameTextView: TextView = view.findViewById(R.id.textViewRoomName)
        val giftNameTextView: TextView = view.findViewById(R.id.textViewGiftName)

        nickTextView.text = currentNick
        roomNameTextView.text = targetNick
        giftNameTextView.text = giftName

        // Only these two types restyle the banner; any other type changes just the three texts
        // above.
        if (type == "goldGuard") {
            view.setBackgroundResource(R.drawable.module_live_bg_global_guard_gold)
            val guardColor = ContextCompat.getColor(view.context, R.color.module_live_guard_color)
            nickTextView.setTextColor(guardColor)
            roomNameTextView.setTextColor(guardColor)
            giftImageView.setImageResource(R.drawable.module_live_icon_gift_guard_gold)
            actionTextView.text = "开通"
        } else if (type == "silverGuard") {
            view.setBackgroundResource(R.drawable.module_live_bg_global_guard_silver)
            val guardColor = ContextCompat.getColor(view.context, R.color.module_live_guard_color)
            nickTextView.setTextColor(guardColor)
            roomNameTextView.setTextColor(guardColor)
            giftImageView.setImageResource(R.drawable.module_live_icon_gift_guard_silver)
            actionTextView.text = "开通"
        }

        view.debounceClick {
            // A click does nothing when the attached page tag equals the receiving user's uid.
            if (pageTag == targetUid) return@debounceClick
            if (!scheme.isNullOrBlank()) {
                val activity = ActivityUtils.getTopActivity()
                // The top activity is finished before the scheme is handed to SchemeJumper with
                // that same activity.
                activity.finish()
                SchemeJumper.handleUri(activity, Uri.parse(scheme))
            }
        }
    }

    private fun slideOut() {
        val view = container ?: return
        val translationX = view.translationX
        // With a 1080 px screen and a 600 px view, the view animates to translationX -1680, a full
        // screen plus its own width to the left.
        val distance = ScreenUtils.getScreenWidth() + view.width
        view.animate()
            .translationX(-distance.toFloat())
            .setDuration(animationDuration)
            .start()
    }

    private fun slideIn() {
        val view = container ?: return
        val screenWidth = ScreenUtils.getScreenWidth()
        // For a 1080 px screen and a 600 px view, targetOffset is 240, so the view starts at
        // translationX 1080 and animates to -840.
        val targetOffset = (screenWidth / 2f) - (view.width / 2f)
        view.visibility = View.VISIBLE
        view.translationX = screenWidth.toFloat()

        val finalTranslation = screenWidth.toFloat() - targetOffset
        view.animate()
            .translationX(-finalTranslation)
            .setDuration(animationDuration)
            .start()
    }

    fun enqueue(producer: PriorityItem) {
        pendingQueue.add(producer)
        if (!isShowing) {
            showNext()
        }
    }

    fun clear() {
        pendingQueue.clear()
        // Clears the referent, so container returns null until attach is called again.
        containerRef?.clear()
        isShowing = false
        // Cancels the running banner coroutine, so its onItemFinished never runs.
        coroutineContext.cancelChildren()
    }

    fun attach(tag: String?, view: ConstraintLayout) {
        // Held weakly, so this reference alone does not keep the view from being collected.
        containerRef = WeakReference(view)
        pageTag = tag
    }
}
