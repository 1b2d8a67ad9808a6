/*
 * Builds the noble purchase headline as one SpannableStringBuilder. It first resolves a
 * description from the noble level through GuardTypeResolver and picks the action wording from the
 * item type. Inside one Observable map it then appends the greeting, the model, the action, an
 * optional badge, the description and white padding to a single AndroidSpan.
 */
package com.selterel.livecore.live.headline.spannable

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.selterel.coreviews.DensityUtil
import com.selterel.livecore.domain.helper.GuardTypeResolver
import com.selterel.livecore.domain.model.headline.BuyNobleHeadModel
import com.selterel.livecore.domain.model.headline.HeadLineModel
import com.selterel.livecore.utils.AndroidSpan
import com.selterel.livecore.utils.DrawableImageSpan
import io.reactivex.Observable

/**
 * <Pre>
 * 购买贵族
 * <p>
</Pre> */
class BuyNobleSpannable(private val context: Context?) : HeadLineSpannable2 {

    override fun buildSpannable(model: HeadLineModel): Observable<SpannableStringBuilder> {
        val span = AndroidSpan()

        if (model !is BuyNobleHeadModel) {
            return Observable.just(span.builder)
        }

        // A null level is resolved as 0. An empty description ends the build with nothing
        // appended.
        val desc = GuardTypeResolver.getDesc(model.nobleLevel ?: 0)
        if (TextUtils.isEmpty(desc)) {
            return Observable.just(span.builder)
        }
        var action = "开通"
        // Only the exact itemType "renew" switches to the renewal wording; null or any other value
        // keeps the default.
        if ("renew" == model.itemType) {
            action = "续费"
        }
        return Observable.just(model).map { model ->
            span.appendColorText("恭喜", Color.parseColor("#2d3c4e"))
            appendModel(context, span, model)
            span.appendColorText(" 成功$action", Color.parseColor("#2d3c4e"))

            // The badge is appended only when the resolver returns a drawable, and
            // DrawableImageSpan sizes it with 30dp converted to pixels.
            GuardTypeResolver.getDrawable(context, model.nobleLevel ?: 0)?.let {
                span.appendDrawable(" ", DrawableImageSpan(it, DensityUtil.dp2px(context, 30f)))
            }

            span.appendColorText(desc, Color.parseColor("#ff5267"))
            span.appendColorText("      ", Color.WHITE)
            span.builder
        }
    }

    override fun getOffset(): Int {
        return 0
    }

    fun getDescription(): String {
        return "#ff7e00"
    }


}
