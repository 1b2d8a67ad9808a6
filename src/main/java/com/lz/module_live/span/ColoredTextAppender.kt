/*
 * Appends an optional string to a SpannableStringBuilder and colors only the appended range; a
 * null string adds nothing.
 */
package com.lz.module_live.span

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat

class ColoredTextAppender(
        private val context: Context,
        private val text: String?,
        private val color: Int
) {

    /**
     * 向拼接器添加带颜色的文本
     */
    fun appendColoredText(builder: SpannableStringBuilder) {
        text?.let {
            builder.append(it)
            // color is a resource id resolved through ContextCompat. For example, appending "cd"
            // to "ab" gives length 4, so the span covers 2 to 4.
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), builder.length - it.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
