/*
 * Builds a diamond purchase headline and opens the matching VIP page on click. buildSpannable
 * stores the model in vipModel. For type 1 or 2 it prepends the yellow or purple diamond with the
 * model and a formatted purchase line, and adds the icon width to totalIconWidth for getOffset.
 * hasSpan reads the same vipModel, so it follows the last build.
 */
package com.selterel.livecore.live.headline.spannable

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import androidx.core.content.ContextCompat
import com.selterel.livecore.R
import com.selterel.livecore.domain.model.headline.BuyVipModel
import com.selterel.livecore.domain.model.headline.HeadLineModel
import com.selterel.livecore.utils.AndroidSpan
import com.selterel.livecore.utils.DrawableImageSpan
import com.selterel.livearch.router.Router
import io.reactivex.Observable

/**
 * Headline banner for a yellow or purple diamond purchase.
 */
class BuyVipSpannable(private val context: Context?) : HeadLineSpannable2 {

    /**
     * Kept across calls, so a later build with a non-BuyVipModel reuses the previous model.
     */
    private var vipModel: BuyVipModel? = null
    /**
     * Sum over every build on this instance; an icon 48px wide gives 48 after one build and 96
     * after two.
     */
    private var totalIconWidth = 0

    override fun buildSpannable(model: HeadLineModel): Observable<SpannableStringBuilder> {
        val span = AndroidSpan()

        if (model is BuyVipModel) {
            vipModel = model
        }
        // Any vipType other than 1 or 2, or no stored model yet, emits the builder with nothing
        // appended.
        if (vipModel != null && vipModel!!.vipType == 1) {
            var diamond = context?.let { ContextCompat.getDrawable(it, R.drawable.icon_yellow_diamond) }
            // With a null context the icon is null and adds 0 width, and the format string falls
            // back to empty.
            totalIconWidth += (diamond?.intrinsicWidth ?: 0)
            span.appendDrawable(" ", DrawableImageSpan(diamond))
                    .appendColorText(" ", Color.parseColor("#FFFFFF"))
            appendModel(context, span, vipModel)
                    .appendColorText(" ", Color.parseColor("#FFFFFF"))
                    .appendColorText(String.format(context?.resources?.getString(R.string.headline_buy_vip) ?: "", "黄钻"),
                            Color.parseColor("#cc2d3c4e"))
        } else if (vipModel != null && vipModel!!.vipType == 2) {
            var diamond = context?.let { ContextCompat.getDrawable(it, R.drawable.icon_purple_diamond) }
            totalIconWidth += (diamond?.intrinsicWidth ?: 0)
            span.appendDrawable(" ", DrawableImageSpan(diamond))
                    .appendColorText(" ", Color.parseColor("#FFFFFF"))
            appendModel(context, span, vipModel)
                    .appendColorText(" ", Color.parseColor("#FFFFFF"))
                    .appendColorText(String.format(context?.resources?.getString(R.string.headline_buy_vip) ?: "", "紫钻"),
                            Color.parseColor("#cc2d3c4e"))
        }
        return Observable.just(span.builder)
    }

    /**
     * Returns true in all cases. It passes page argument 1 for yellow and 0 for purple, and does
     * not navigate otherwise.
     */
    override fun hasSpan(): Boolean {
        if (vipModel != null && vipModel!!.vipType == 1) {
            Router.openVipPage(context, 1)
            return true
        } else if (vipModel != null && vipModel!!.vipType == 2) {
            Router.openVipPage(context, 0)
            return true
        }
        return true
    }

    override fun getOffset(): Int {
        return this.totalIconWidth
    }
}
