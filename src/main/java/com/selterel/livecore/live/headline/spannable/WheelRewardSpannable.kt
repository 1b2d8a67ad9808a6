/*
 * Builds the wheel-reward headline: the appendModel prefix, the wheel label, a reward icon, and
 * the reward name with its count. The icon comes from model.icon, loaded as a 25x25 bitmap when
 * that string is non-empty. When the string is empty or the load returns null, img_gift_normal is
 * decoded instead. After ComposeTransformer, the drawable goes into a DrawableImageSpan sized by
 * ScreenUtil.dp2px(context, 25f). getOffset returns a fixed 25 rather than a running total.
 */
package com.selterel.livecore.live.headline.spannable

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.selterel.livearch.rx.ComposeTransformer
import com.selterel.livearch.router.imageload.ImageLoader2
import com.selterel.livecore.R
import com.selterel.livecore.domain.model.headline.HeadLineModel
import com.selterel.livecore.domain.model.headline.WheelRewardModel
import com.selterel.livecore.utils.AndroidSpan
import com.selterel.livecore.utils.DrawableImageSpan
import com.selterel.utils.android.ScreenUtil
import io.reactivex.Observable

class WheelRewardSpannable(val context: Context?) : HeadLineSpannable2 {
    override fun getOffset(): Int {
        return 25
    }

    override fun buildSpannable(model: HeadLineModel): Observable<SpannableStringBuilder> {
        val span = AndroidSpan()
        return when (model) {
            is WheelRewardModel -> {
                Observable.just(model.icon)
                        .map {
                            var bitmap: Bitmap? = null
                            if (!TextUtils.isEmpty(it))
                                bitmap = ImageLoader2.load(context, it, 25, 25)
                            if (bitmap == null)
                                bitmap = BitmapFactory.decodeResource(context?.resources, R.drawable.img_gift_normal)
                            BitmapDrawable(context?.resources, bitmap)
                        }
                        .compose(ComposeTransformer())

                        .map { dra ->
                            val size = ScreenUtil.dp2px(context, 25f)
                            // An empty wheel name is replaced on the model itself, so the default
                            // label stays on the model after this build.
                            if (TextUtils.isEmpty(model.wheel)) {
                                model.wheel = "转盘"
                            }
                            appendModel(context, span, model)
                                    .appendColorText("转" + model.wheel, Color.parseColor("#ff5267"))
                                    .appendColorText(" 获得 ", Color.parseColor("#2d3c4e"))
                                    .appendDrawable(" ", DrawableImageSpan(dra, size, size))
                                    .appendColorText(model.name + "x" + model.count, Color.parseColor("#ff5267"))
                                    .appendColorText("         ", Color.WHITE).builder
                        }
            }
            else -> Observable.just(span.builder)
        }
    }
}
