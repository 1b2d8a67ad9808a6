/*
 * Cycles up to five inflated title rows inside a FrameLayout, sliding the current row up and out
 * while the next one slides in from below. setData rebuilds one child per data item and starts the
 * cycle. A Handler then runs switchTask after three seconds, and each showNext animates one step
 * and reschedules itself while running is true. Child index and data index match one to one, so
 * currentIndex addresses both. Lists with zero or one item never schedule a switch.
 */
package com.lz.module_live.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lz.module_live.R

/**
 * Description 垂直marquee的view
 */
class VerticalMarqueeView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : FrameLayout(context, attributeSet) {

    var mData: ArrayList<MarqueeItem> = arrayListOf()
    /**
     * Starts at -1 so the first showNext shows index 0, animating child 0 out and child 1 in.
     */
    private var currentIndex = -1
    private var running: Boolean = false
    private val intervalMillis = 3000L
    private val animDuration = 500L

    private val handler = Handler()

    private val switchTask = Runnable { showNext() }

    private fun showNext() {
        if (!running)
            return
        showItem(currentIndex + 1)
        startMarquee()
    }

    private fun showItem(index: Int) {
        // Wraps around the list: with 3 items, showItem(3) sets currentIndex to 0 and nextIndex to
        // 1.
        currentIndex = index % mData.size
        val nextIndex = (currentIndex + 1) % mData.size
        getChildAt(currentIndex).also { currentView ->
            val height = height * 1.0f
            currentView.visibility = View.VISIBLE
            mData.getOrNull(currentIndex)?.apply {
                // After setData, this is the only place titles flow from mData into the views, so
                // updateTitle shows once a row is shown here again.
                currentView.findViewById<TextView>(R.id.marqueeTitle).text = title
            }
            currentView
                    .animate()
                    .translationY(-height)
                    .alpha(0f)
                    .setDuration(animDuration)
                    .start()

        }
        getChildAt(nextIndex).also {
            val height = height * 1.0f
            // Moves the incoming row one view height down from the parent's top so translationY 0
            // slides it up into place.
            it.y = height
            it.visibility = View.VISIBLE
            it
                    .animate()
                    .translationY(0f)
                    .alpha(1f)
                    .setDuration(animDuration)
                    .start()
        }
    }

    /**
     * 给主view添加数据
     */
    fun setData(data: List<MarqueeItem>) {
        // The throw comes before stopMarquee, so the existing data and views stay unchanged.
        if (data.size > 5) {
            throw IllegalStateException("Can't add more than 5 views to a VerticalMarqueeView")
        }
        // This runs while mData still holds the old list, so it cancels switching only if the
        // previous list had more than one item.
        stopMarquee()
        mData.clear()
        // 清空之前的view，然后根据传入数据，生成view
        removeAllViews()
        mData.addAll(data)
        mData.forEach { item ->
            LayoutInflater.from(context).inflate(R.layout.module_live_marquee_rank_item, this, false).also {
                it.findViewById<TextView>(R.id.marqueeTitle).text = item.title
                addView(it)
                // All rows start hidden and only the first is shown below; getChildAt(0) is null
                // for an empty list.
                it.visibility = View.GONE
            }
        }
        getChildAt(0)?.visibility = View.VISIBLE
        startMarquee()
    }

    /**
     * 对外公布更新条目标题的接口
     */
    fun updateTitle(index: Int, newTitle: String) {
        // An out-of-range index is ignored. Only the data changes here; the text updates on the
        // next showItem.
        mData.getOrNull(index)?.apply {
            this.title = newTitle
        }
    }

    fun startMarquee() {
        // Zero or one item means no switching, which also keeps showItem's modulo from ever using
        // a size of zero.
        if (mData.size <= 1)
            return
        // Removing the callback first keeps at most one switch pending, even if this is called
        // repeatedly.
        handler.removeCallbacks(switchTask)
        running = true
        handler.postDelayed(switchTask, intervalMillis)
    }

    fun stopMarquee() {
        if (mData.size <= 1)
            return
        running = false
        handler.removeCallbacks(switchTask)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the pending switch is dropped; running keeps its value, so a later startMarquee
        // resumes the cycle.
        handler.removeCallbacks(switchTask)
    }

    data class MarqueeItem(var title: String, val imgRes: Int = 0)
}
