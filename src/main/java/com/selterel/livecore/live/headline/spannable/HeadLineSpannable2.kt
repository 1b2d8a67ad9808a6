package com.selterel.livecore.live.headline.spannable

import android.text.SpannableStringBuilder
import com.selterel.livecore.domain.model.headline.HeadLineModel
import io.reactivex.Observable

/**
 * Renders one kind of headline into styled text.
 */
interface HeadLineSpannable2 {
    fun buildSpannable(model: HeadLineModel): Observable<SpannableStringBuilder>

    /** The width taken by the pictures in the text, for the bar's scrolling. */
    fun getOffset(): Int

    /** True when a tap on this headline is handled by the headline itself (not by opening its room). */
    fun hasSpan(): Boolean = false
}
