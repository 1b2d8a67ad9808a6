/*
 * Appends the appendModel prefix, a fixed purchase phrase, the bracketed vehicle name and trailing
 * padding, then emits the finished builder at once through Observable.just. Any model other than
 * ZuoJiaHeadModel gives an empty builder.
 */
package com.selterel.livecore.live.headline.spannable

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.selterel.livearch.router.Router
import com.selterel.livecore.domain.model.headline.HeadLineModel
import com.selterel.livecore.domain.model.headline.ZuoJiaHeadModel
import com.selterel.livecore.utils.AndroidSpan
import io.reactivex.Observable

/**
 * Text-only headline for a vehicle purchase. No drawable is appended, so getOffset is 0.
 */
class ZuojiaSpannable(private val context: Context?) : HeadLineSpannable2 {
    override fun getOffset(): Int {
        return 0
    }

    /**
     * Each call runs Router.router(context) before reporting true.
     */
    override fun hasSpan(): Boolean {
        Router.router(context)
        return true
    }

    override fun buildSpannable(model: HeadLineModel): Observable<SpannableStringBuilder> {
        val span = AndroidSpan()
        return when (model) {
            is ZuoJiaHeadModel -> {
                // An empty zuiJiaName is overwritten on the model with a fixed default, so the
                // brackets never enclose an empty name.
                if (TextUtils.isEmpty(model.zuiJiaName))
                    model.zuiJiaName = "座驾"
                appendModel(context, span, model)
                        .appendColorText(" 购买了 ", Color.parseColor("#cd2d3c4e"))
                        .appendColorText("【${model.zuiJiaName}】", Color.parseColor("#ff5267"))
                        .appendColorText("           ", Color.parseColor("#cd2d3c4e"))
                Observable.just(span.builder)
            }
            else -> Observable.just(span.builder)
        }
    }
}
