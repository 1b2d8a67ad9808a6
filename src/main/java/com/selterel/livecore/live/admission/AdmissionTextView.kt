/*
 * A TextView that can slide its text left once when the text is wider than a fixed 170dp window.
 * It resets the slide to zero whenever new text is set.
 */
package com.selterel.livecore.live.admission

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.TextView

import com.selterel.utils.android.ScreenUtil

class AdmissionTextView : TextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        super.setText(text, type)
        // New text always starts unscrolled, which undoes any offset left by an earlier
        // scrollMarquee run.
        translationX = 0f
    }

    // Scrolls the text to the left when it is wider than the 170dp visible area
    fun scrollMarquee() {
        // This is the overflow in pixels. For example, 400px of text against 170dp at density 2
        // (340px) gives 60, so the text slides 60px left over 1.5s at constant speed. When the
        // overflow is zero or less, nothing animates.
        val translate = paint.measureText(text.toString()) - ScreenUtil.dpToPx(context, 170f)
        if (translate > 0) {
            val animator = ObjectAnimator.ofFloat(this, "translationX", 0f, -translate)
            animator.duration = 1500L
            animator.interpolator = LinearInterpolator()
            animator.start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(measuredWidth, heightMeasureSpec)
    }
}
