/*
 * Picks a rendering strategy from the concrete headline model type and hands it the build. The
 * chosen strategy is kept in a field, so hasSpan and getOffset answer for whatever the last
 * buildSpannable chose. A new strategy instance is made on every call, so its offset only covers
 * that one build.
 */
package com.selterel.livecore.live.headline.spannable

import android.content.Context
import android.text.SpannableStringBuilder
import com.selterel.livecore.domain.model.headline.AggregationGiftModel
import com.selterel.livecore.domain.model.headline.BuyGuardModel
import com.selterel.livecore.domain.model.headline.BuyNobleHeadModel
import com.selterel.livecore.domain.model.headline.BuyVipModel
import com.selterel.livecore.domain.model.headline.FlashScreenModel
import com.selterel.livecore.domain.model.headline.GiftHeadModel
import com.selterel.livecore.domain.model.headline.HeadLineModel
import com.selterel.livecore.domain.model.headline.InteractiveHeadModel
import com.selterel.livecore.domain.model.headline.TaskBoxModel
import com.selterel.livecore.domain.model.headline.WeekStarHeadModel
import com.selterel.livecore.domain.model.headline.WheelRewardModel
import com.selterel.livecore.domain.model.headline.ZuoJiaHeadModel
import io.reactivex.Observable

/**
 * Description：根据头条类型选择对应的渲染
 */
class HeadLineSpannable(private var context: Context?) : HeadLineSpannable2 {
    /**
     * Replaced on each matched build; before the first build it is null, and the delegates return
     * false and 0.
     */
    private var strategy: HeadLineSpannable2? = null

    override fun buildSpannable(model: HeadLineModel): Observable<SpannableStringBuilder> {
        val empty = Observable.just(SpannableStringBuilder(""))
        if (model == null) {
            return empty
        }

        // A type with no branch leaves the previous strategy in place, and that strategy then
        // receives this model.
        when (model) {
            is BuyGuardModel -> strategy = GuardSpannable(context)
            is GiftHeadModel -> strategy = GiftSpannable(context)
            is WeekStarHeadModel -> strategy = WeekStarSpannable(context)
            is BuyVipModel -> strategy = BuyVipSpannable(context)
            is ZuoJiaHeadModel -> strategy = ZuojiaSpannable(context)
            is FlashScreenModel -> strategy = FlashScreenSpannable(context)
            is AggregationGiftModel -> strategy = AggregationGiftSpannable(context)
            is TaskBoxModel -> strategy = TaskBoxSpannable(context)
            is WheelRewardModel -> strategy = WheelRewardSpannable(context)
            is InteractiveHeadModel -> {
                strategy = InteractiveSpannable(context)
            }
            is BuyNobleHeadModel -> strategy = BuyNobleSpannable(context)
        }

        // Null only when no build has matched a type yet; the empty builder is returned then.
        return strategy?.buildSpannable(model) ?: empty
    }

    override fun hasSpan(): Boolean = strategy?.hasSpan() ?: false

    override fun getOffset(): Int = strategy?.getOffset() ?: 0
}
