/*
 * Builds the headline for a FlashScreenModel in two stages inside one Observable. The first map
 * loads the gift image into the model's giftDrawable. After ComposeTransformer, the second map
 * appends the sender, host name, pretty number, fixed text and, if present, the gift icon. Each
 * appended icon adds its width to totalWidth, which getOffset returns.
 */
package com.selterel.livecore.live.headline.spannable

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.selterel.livearch.rx.ComposeTransformer
import com.selterel.livearch.router.imageload.ImageLoader2
import com.selterel.livecore.domain.model.headline.FlashScreenModel
import com.selterel.livecore.domain.model.headline.HeadLineModel
import com.selterel.livecore.utils.AndroidSpan
import com.selterel.livecore.utils.DrawableImageSpan
import com.selterel.utils.android.ScreenUtil
import io.reactivex.Observable

class FlashScreenSpannable(val context: Context?) : HeadLineSpannable2 {

    // width added by the gift icon, reported through getOffset()
    private var totalWidth: Int = 0

    override fun buildSpannable(model: HeadLineModel): Observable<SpannableStringBuilder> {
        val span = AndroidSpan()

        if (model !is FlashScreenModel) {
            return Observable.just(span.builder)
        }
        return Observable
                .just(model)
                .map { loadGiftDrawable(it) }
                .compose(ComposeTransformer<FlashScreenModel>())
                .map {
                    // Uses the captured model rather than the emitted value; both are the same
                    // instance, already carrying giftDrawable from the first map.
                    appendModel(context, span, model)
                    span.appendColorText(" 在 ", Color.parseColor("#cd2d3c4e"))
                            .appendColorText(model.hostName, Color.parseColor("#ff7e00"))
                    appendPrettyNumber(context, span, model.hostPrettyNumber)
                            .appendColorText(" 房间发出 ", Color.parseColor("#cd2d3c4e"))
                            .appendColorText("世界飞屏", Color.parseColor("#ff5267"))
                    // A missing url or failed load leaves giftDrawable as it already was on the
                    // model, so the icon is skipped only when that value is null.
                    if (model.giftDrawable != null) {
                        val drawable = model.giftDrawable
                        // The icon is square, 25dp in pixels, or a raw 25 without a context. That
                        // value is added to totalWidth on every build, so two builds report twice
                        // the width.
                        val len = if (context != null) ScreenUtil.dp2px(context, 25) else 25
                        span.appendDrawable(" ", DrawableImageSpan(drawable, len, len))
                                .appendColorText("       ", Color.parseColor("#FFFFFF"))
                        totalWidth += len
                    }
                    span.builder
                }
    }

    // loads the gift image from its url and stores it on the model
    private fun loadGiftDrawable(model: FlashScreenModel): FlashScreenModel {
        var bitmap: Bitmap? = null
        if (!TextUtils.isEmpty(model.giftUrl)) {
            // Passes 10 and 10 to ImageLoader2.loadBitmap; a null result leaves the model
            // unchanged.
            bitmap = ImageLoader2.loadBitmap(context, model.giftUrl, 10, 10)
        }
        if (bitmap != null) {
            model.giftDrawable = BitmapDrawable(context?.resources, bitmap)
        }
        return model
    }

    override fun getOffset(): Int {
        return totalWidth
    }

    private companion object
}
