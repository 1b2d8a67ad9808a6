/*
 * A ViewSwitcher that accepts only ScrollTextView children, writes headline text into the hidden
 * child and then flips to it, and reports itself to accessibility as a TextSwitcher.
 */
package com.selterel.livecore.live.headline

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher

/**
 * description：扩展ViewSwitcher
 */
class HeadLineSwitcher @JvmOverloads constructor(context: Context, attr : AttributeSet) : ViewSwitcher(context, attr) {

    /**
     * Children of any other type are silently not added, which is what lets setNextText cast its
     * next view to ScrollTextView.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is ScrollTextView) {
            super.addView(child, index, params)
        }
    }

    /**
     * imageWidth is set before the text because setting the text immediately starts the scroll,
     * which reads imageWidth.
     */
    fun setNextText(text: CharSequence, imageWidth : Int) {
        val scrollTextView = super.getNextView() as ScrollTextView
        scrollTextView.imageWidth = imageWidth
        scrollTextView.text = text
        super.showNext()
    }

    fun setCurrentText(text: CharSequence) {
        (currentView as TextView).text = text
    }

    override fun getAccessibilityClassName(): CharSequence {
        return TextSwitcher::class.java.name
    }
}
