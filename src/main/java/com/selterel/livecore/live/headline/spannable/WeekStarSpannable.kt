/*
 * Builds the week-star headline: a congratulation line with the user name, the gift name, a gift
 * icon and the reward amount. buildSpannable picks where the icon comes from. With no giftUrl it
 * uses the bundled img_gift_normal drawable and emits the text at once. Otherwise it loads the URL
 * as a 25x25 bitmap, decodes the same bundled resource if loading returns null, and wraps the
 * bitmap in a BitmapDrawable. It then builds the text after ComposeTransformer. Both paths end in
 * buildMessage, which also adds the icon width to the iconSize that getOffset reports.
 */
package com.selterel.livecore.live.headline.spannable

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.selterel.livearch.rx.ComposeTransformer
import com.selterel.livearch.router.imageload.ImageLoader2
import com.selterel.livecore.R
import com.selterel.livecore.domain.model.headline.HeadLineModel
import com.selterel.livecore.domain.model.headline.WeekStarHeadModel
import com.selterel.livecore.utils.AndroidSpan
import com.selterel.livecore.utils.DrawableImageSpan
import com.selterel.utils.android.ScreenUtil
import io.reactivex.Observable

class WeekStarSpannable(val context: Context?) : HeadLineSpannable2 {

    companion object

    // total width of the gift icons drawn so far
    private var iconSize = 0
    /**
     * Any model other than WeekStarHeadModel yields the empty builder of a fresh AndroidSpan and
     * leaves iconSize unchanged.
     */
    override fun buildSpannable(model: HeadLineModel): Observable<SpannableStringBuilder> {
        val span = AndroidSpan()
        return when (model) {
            is WeekStarHeadModel -> {
                val giftUrl = model.giftUrl
                // An empty or null giftUrl skips the image pipeline. The text is then built
                // synchronously before Observable.just emits it, and the drawable is null when
                // context is null.
                if (TextUtils.isEmpty(giftUrl)) {
                    val drawable = context?.resources?.getDrawable(R.drawable.img_gift_normal)
                    Observable.just(span.buildMessage(model, drawable))
                } else {
                    Observable.just(giftUrl)
                            .map {
                                // A null result from ImageLoader2.load falls back to the bundled
                                // gift resource, so a missing remote image still shows the default
                                // icon.
                                var bitmap: Bitmap? = ImageLoader2.load(context, it, 25, 25)
                                if (bitmap == null)
                                    bitmap = BitmapFactory.decodeResource(context?.resources, R.drawable.img_gift_normal)
                                bitmap
                            }
                            .map { BitmapDrawable(context?.resources, it) }
                            .compose(ComposeTransformer())
                            .map {
                                span.buildMessage(model, it)
                            }
                }
            }
            else -> Observable.just(span.builder)
        }
    }

    /**
     * Adds the 25 dp icon width to iconSize on every call, so each repeated build raises getOffset
     * again.
     */
    private fun AndroidSpan.buildMessage(model: WeekStarHeadModel, it: Drawable?): SpannableStringBuilder {
        val size: Int = ScreenUtil.dpToPx(context, 25)
        iconSize += size
        return this.appendColorText("恭喜", Color.parseColor("#cd2d3c4e"))
                .appendColorText(model.userName, Color.parseColor("#ff7e00"))
                .appendColorText("获得", Color.parseColor("#2d3c4e"))
                .appendColorText(model.giftName, Color.parseColor("#ff5267"))
                .appendDrawable(" ", DrawableImageSpan(it, size, size))
                .appendColorText("  周星奖励:", Color.parseColor("#ff5267"))
                .appendColorText(Math.round(model.moneyCost * 100).toString(), Color.parseColor("#ff5267"))
                .appendColorText("龙币         ", Color.parseColor("#ff5267")).builder
    }

    /**
     * Returns the running total, which nothing in this class ever resets.
     */
    override fun getOffset(): Int {
        return iconSize
    }

}
