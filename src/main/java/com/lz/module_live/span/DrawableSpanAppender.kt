/*
 * Appends a placeholder string covered by a DrawableSpan so the drawable draws inline, optionally
 * with one plain space before and after it.
 */
package com.lz.module_live.span

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned

class DrawableSpanAppender(private val drawable: Drawable, private val holder: String, private val startMargin: Boolean = false, private val endMargin: Boolean = false) {

    /**
     * 将drawable添加到拼接器中，holder用来占位
     */
    fun appendDrawable(builder: SpannableStringBuilder) {
        if (startMargin) {
            builder.append(" ")
        }
        builder.append(holder)
        // The span start is computed after the optional leading space, so the spaces stay outside
        // the drawable. For example, a three-character holder after "a " spans 2 to 5.
        builder.setSpan(DrawableSpan(drawable), builder.length - holder.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (endMargin) {
            builder.append(" ")
        }
    }
}
