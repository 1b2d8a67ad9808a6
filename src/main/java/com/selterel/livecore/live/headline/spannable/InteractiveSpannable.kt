/*
 * Renders an invitation headline: sender, invite word, host name, title and white padding. The
 * text is appended inside map, so it is built when the Observable is subscribed. Other model types
 * get an empty builder.
 */
package com.selterel.livecore.live.headline.spannable

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import com.selterel.livecore.domain.model.headline.HeadLineModel
import com.selterel.livecore.domain.model.headline.InteractiveHeadModel
import com.selterel.livecore.utils.AndroidSpan
import io.reactivex.Observable

/**
 * 互动
 */
class InteractiveSpannable(private val context: Context?) : HeadLineSpannable2 {
    override fun buildSpannable(model: HeadLineModel): Observable<SpannableStringBuilder> {
        val span = AndroidSpan()
        return if (model is InteractiveHeadModel) {
            Observable.just(model).map {
                appendModel(context, span, model)
                    .appendColorText("邀请", Color.parseColor("#cd2d3c4e"))
                    .appendColorText(model.hostName, Color.parseColor("#ff7e00"))
                    .appendColorText(model.title, Color.parseColor("#ff5267"))
                    .appendColorText("     ", Color.WHITE)
                span.builder
            }
        } else {
            Observable.just(span.builder)
        }
    }

    /**
     * Always 0, since this renderer adds no image spans of its own.
     */
    override fun getOffset(): Int = 0
}
