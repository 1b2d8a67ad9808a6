/*
 * A TextView that, whenever its text is set, resets its horizontal offset and, if the text is
 * wider than viewWidth, scrolls it left once, linearly, after a delay, far enough to reveal the
 * end. viewWidth and imageWidth are set from outside before the text, since the scroll distance
 * depends on both.
 */
package com.selterel.livecore.live.headline

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.TextView

/**
 * description：滚动的textView
 */
class ScrollTextView : TextView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet) : super(context, attr)
    constructor(context: Context, attr: AttributeSet, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    private var animator : ObjectAnimator? = null

    var viewWidth = 0F

    var imageWidth: Int = 0

    override fun isFocused(): Boolean {
        return true
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        super.setText(text, type)
        translationX = 0F
        startScroll()
    }

    private fun startScroll() {
        //计算textview中文字的长度
        val paint = paint
        // Example: text measuring 800 with imageWidth 40 and viewWidth 650 gives a distance of 800
        // + 40 − 650 + 5 = 195. The text scrolls 195 px over 3500 ms, starting after 1000 ms.
        val textWidth = paint.measureText(text.toString())
        if (textWidth <= viewWidth) {
            animator?.cancel()
            return
        }
        var distance = textWidth + imageWidth - viewWidth + 5
        //滚动动画
        clearAnimation()
        // A scroll still running from the previous text is cancelled before the new animator
        // replaces it.
        if (animator?.isStarted == true) {
            animator?.cancel()
        }
        animator = ObjectAnimator.ofFloat(this, "translationX", 0f, -distance)
        animator?.run {
            duration = 3500L
            startDelay = 1000L
            interpolator = LinearInterpolator()
            start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(measuredWidth, heightMeasureSpec)
    }
}
