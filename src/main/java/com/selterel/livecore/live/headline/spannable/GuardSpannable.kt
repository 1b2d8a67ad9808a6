/*
 * Renders a guard-purchase headline: the sender, the host and its pretty number, then a badge and
 * label for the kind of guard bought. GuardTypeResolver turns the yearly flag and current guard
 * type into a code, and the when picks the badge image and text from that code. Each badge width
 * is added to offset for getOffset. The builder is filled at once and wrapped in Observable.just,
 * so nothing is deferred to subscription.
 */
package com.selterel.livecore.live.headline.spannable

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import com.selterel.livecore.R
import com.selterel.livecore.domain.helper.GuardTypeResolver
import com.selterel.livecore.domain.model.headline.BuyGuardModel
import com.selterel.livecore.domain.model.headline.HeadLineModel
import com.selterel.livecore.utils.AndroidSpan
import com.selterel.livecore.utils.DrawableImageSpan
import com.selterel.utils.android.LogUtil2
import io.reactivex.Observable

/**
 * Description：守护的角标渲染
 */
class GuardSpannable(private val context: Context?) : HeadLineSpannable2 {
    /**
     * Adds up the intrinsic widths of the badges appended so far; a missing drawable adds 0.
     */
    private var offset: Int = 0
    override fun buildSpannable(model: HeadLineModel): Observable<SpannableStringBuilder> {
        val span = AndroidSpan()
        // Other model types return an empty builder.
        if (model is BuyGuardModel) {
            LogUtil2.log(model.toString())
            appendModel(context, span, model).appendColorText(" 为主播 ", Color.parseColor
            ("#cd2d3c4e"))
                .appendColorText(model.hostName, Color.parseColor("#ff7e00"))
            appendPrettyNumber(context, span, model.hostPrettyNumber).appendColorText(" 开通了", Color
                .parseColor("#cd2d3c4e"))
            val drawable: Drawable?
            val guardType = GuardTypeResolver.resolve(model.isBuyYearGuard, model
                .currentBuyGuardType)
            // Codes 101 and 103 show a day count from model.time with the gold or silver badge;
            // 100 and 102 show the yearly gold or silver badge with no day count.
            when (guardType) {
                101 -> {
                    val time = model.time
                    drawable = context?.resources?.getDrawable(R.drawable.img_gold_83)
                    // With a null context the drawable is null and offset stays unchanged.
                    offset += drawable?.intrinsicWidth ?: 0
                    span
                        .appendDrawable(" ", DrawableImageSpan(drawable))
                        .appendColorText("${time} 天黄金守护", Color.parseColor("#ff5267"))
                }
                103 -> {
                    val time = model.time
                    drawable =context?.resources?.getDrawable(R.drawable.img_silvery_83)
                    offset += drawable?.intrinsicWidth ?: 0
                    span
                        .appendDrawable(" ", DrawableImageSpan(drawable))
                        .appendColorText("${time} 天白银守护", Color.parseColor("#ff5267"))
                }
                100 -> {
                    drawable = context?.resources?.getDrawable(R.drawable.img_gold_year_83)
                    offset += drawable?.intrinsicWidth ?: 0
                    span
                        .appendDrawable(" ", DrawableImageSpan(drawable))
                        .appendColorText("年费黄金守护", Color.parseColor("#ff5267"))
                }
                102 -> {
                    drawable = context?.resources?.getDrawable(R.drawable.img_silvery_year_83)
                    offset += drawable?.intrinsicWidth ?: 0
                    span
                        .appendDrawable(" ", DrawableImageSpan(drawable))
                        .appendColorText("年费白银守护", Color.parseColor("#ff5267"))
                }
                else -> span.appendColorText("守护", Color.parseColor("#ff5267"))
            }
        }
        return Observable.just(span.builder)
    }

    override fun getOffset(): Int = offset
}
