package com.selterel.livecore.live.headline.spannable

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.selterel.livearch.rx.ComposeTransformer
import com.selterel.livearch.router.imageload.ImageLoader2
import com.selterel.livecore.domain.model.headline.HeadLineModel
import com.selterel.livecore.domain.model.headline.TaskBoxModel
import com.selterel.livecore.utils.AndroidSpan
import com.selterel.livecore.utils.DrawableImageSpan
import com.selterel.utils.android.ScreenUtil
import io.reactivex.Observable

/**
 * Builds the treasure-box headline: label text, then an icon, a name and a count for each reward,
 * with icon widths summed into iconSize.
 */
class TaskBoxSpannable(private val context: Context?) : HeadLineSpannable2 {

    companion object

    // total width of the reward icons drawn so far
    private var iconSize = 0
    /**
     * Returns the summed icon width, not one icon's size. It grows with every build this instance
     * makes.
     */
    override fun getOffset(): Int {
        return iconSize
    }

    override fun hasSpan() = true

    override fun buildSpannable(model: HeadLineModel): Observable<SpannableStringBuilder> {
        val span = AndroidSpan()
        return when (model) {
            is TaskBoxModel -> {
                Observable.just(model).map {
                    var bm: Bitmap? = null
                    it.rewardList.forEach {
                        bm = null
                        if (!TextUtils.isEmpty(it.icon))
                            // Bitmaps are requested at 10 by 10 but drawn at the larger span size
                            // below.
                            bm = ImageLoader2.load(context, it.icon, 10, 10)
                        if (bm != null)
                            it.drawable = BitmapDrawable(context?.resources, bm)
                    }
                    it
                }.compose(ComposeTransformer())
                        .map { box ->
                            appendModel(context, span, box)
                                    .appendColorText(" 抢宝箱 ", Color.parseColor("#ff7e00"))
                                    .appendColorText("获得 ", Color.parseColor("#2d3c4e"))

                            box.rewardList.forEach {
                                // Without a context the size stays at 25 raw pixels. With one,
                                // ScreenUtil.dpToPx converts it, for example to 75 at a factor of
                                // 3, so three rewards add 225 to iconSize.
                                val size = if (context == null) 25 else ScreenUtil.dpToPx(context, 25)
                                span.appendDrawable(" ", DrawableImageSpan(it.drawable, size, size))
                                        .appendColorText(it.name + "x" + it.count, Color.parseColor("#ff7e00"))
                                        .appendColorText("  ", Color.WHITE)
                                iconSize += size
                            }
                            span.appendColorText("                ", Color.WHITE).builder
                        }
            }
            else -> Observable.just(span.builder)
        }

    }

}
