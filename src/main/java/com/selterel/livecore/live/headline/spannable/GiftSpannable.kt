/*
 * Renders a gift headline as styled text, in three stages of one Observable chain. The first two
 * map stages load images and store them on the model: the gift image, then one image per box item,
 * falling back to a bundled gift image. The stages pass the same model object along, so the last
 * stage reads drawables set by the earlier ones. The final stage appends, in order: sender,
 * discount label, recipient, gift icon and count, opened box items, and lucky-gift rewards. The
 * offset field adds up the icon widths for getOffset.
 */
package com.selterel.livecore.live.headline.spannable

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.selterel.livearch.rx.ComposeTransformer
import com.selterel.livearch.router.imageload.ImageLoader2
import com.selterel.livecore.R
import com.selterel.livecore.domain.model.headline.GiftHeadModel
import com.selterel.livecore.domain.model.headline.HeadLineModel
import com.selterel.livecore.utils.AndroidSpan
import com.selterel.livecore.utils.DrawableImageSpan
import com.selterel.utils.android.LogUtil2
import com.selterel.utils.android.ScreenUtil
import io.reactivex.Observable

/**
 * Description：礼物渲染
 */
class GiftSpannable(val context: Context?) : HeadLineSpannable2 {
    /**
     * Grows by the icon size for every image span appended; it is never reset, so it covers every
     * build run on this instance.
     */
    private var offset = 0

    /**
     * Any model other than GiftHeadModel skips the chain and gets the empty builder at the end.
     */
    override fun buildSpannable(model: HeadLineModel): Observable<SpannableStringBuilder> {
        val span = AndroidSpan()
        if (model is GiftHeadModel) {
            return Observable.just(model)
                    .map { model1 ->
                        //先加载礼物图片
                        if (!TextUtils.isEmpty(model.giftUrl)) {
                            // The gift image is stored only when the loader returns a bitmap;
                            // otherwise the gift icon is left out at render time.
                            var giftBitmap: Bitmap? = ImageLoader2.load(this.context, model.giftUrl, 10, 10)
                            if (giftBitmap != null) {
                                model.giftDrawable = BitmapDrawable(this.context?.resources, giftBitmap)
                            }
                        }
                        model1
                    }
                    .map { model1 ->
                        //加载宝箱图片
                        val boxItems = model.boxItems
                        // Each box item ends up with a drawable: an empty URL or a null load
                        // result falls back to img_gift_normal.
                        if (boxItems != null && boxItems.size > 0) {
                            model.boxItems!!.forEach { entity ->
                                var bitmap: Bitmap? = null
                                if (!TextUtils.isEmpty(entity.giftUrl)) {
                                    bitmap = ImageLoader2.load(this.context, entity.giftUrl, 10, 10)
                                }
                                if (bitmap == null) {
                                    bitmap = BitmapFactory.decodeResource(
                                            this.context?.resources, R
                                            .drawable.img_gift_normal)
                                }
                                entity.drawable = BitmapDrawable(this.context?.resources, bitmap)
                            }

                        }
                        model1
                    }
                    .compose(ComposeTransformer())
                    .map { m ->
                        appendModel(context, span, model)
                        // Icon width and height: 25 dp passed through ScreenUtil.dp2px, or a raw
                        // 25 when there is no context.
                        var salesSpitOffset = if (this@GiftSpannable.context != null) ScreenUtil.dp2px(this@GiftSpannable.context, 25) else 25
                        LogUtil2.log("sale: ${model.sale}")
                        // A null or non-numeric sale throws and becomes 10.0, which matches
                        // neither branch below, so no discount label is shown.
                        val sale = try {
                            (model.sale!!).trim().toDouble()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            10.0
                        }
                        // Example: "0" gives the free label; "8.5" gives " 8.5折 ", which prints
                        // the original string, not the parsed number; "10" or a negative value
                        // adds nothing.
                        if (sale == 0.0) {
                            span.appendColorText(" 免单 ", Color.parseColor("#ff5267"))
                        } else if (sale > 0.0 && sale < 10) {
                            span.appendColorText(" ${model.sale}折 ", Color.parseColor("#ff5267"))
                        }

                        span.appendColorText(" 送给 ", Color.parseColor("#cd2d3c4e"))


                        // The named recipient wins; the host name, in the host colour, is used
                        // only when toUserName is empty.
                        if (!TextUtils.isEmpty(model.toUserName)) {
                            span.appendColorText("${model.toUserName} ", Color.parseColor("#992d3c4e"))
                        } else {
                            span.appendColorText("${model.hostName} ", Color.parseColor("#ff7e00"))
                        }

                        appendPrettyNumber(this.context, span, model.targetPrettyNumber)
                        if (model.giftDrawable != null) {
                            val giftDrawable = model.giftDrawable
                            span.appendDrawable(" ", DrawableImageSpan(giftDrawable, salesSpitOffset, salesSpitOffset))
                                .appendColorText(" ", Color.parseColor("#FFFFFF"))
                            offset += salesSpitOffset
                        }

                        span.appendColorText(model.giftName, Color.parseColor("#ff5267"))
                            .appendColorText("x", Color.parseColor("#ff5267"))
                            .appendColorText(model.giftNum.toString(), Color.parseColor("#ff5267"))
                        //宝箱礼物加载
                        val boxItems = model.boxItems
                        if (boxItems != null && boxItems.size > 0) {
                            span.appendColorText(" 开出 ", Color.parseColor("#992d3c4e"))
                            // The destructuring takes the count, name and drawable by position; an
                            // item without a drawable is skipped, including its name.
                            model.boxItems!!.forEach { (num, giftName, _, _, drawable) ->
                                if (drawable != null) {
                                    span.appendDrawable(" ", DrawableImageSpan(drawable, salesSpitOffset, salesSpitOffset))
                                        .appendColorText(" ${giftName}x$num ", Color.parseColor("#ff5267"))
                                    offset += salesSpitOffset
                                }
                            }
                        }
                        /**
                         * 礼物的幸运礼人奖励信息
                         */
                        val luckItem = model.luckItem
                        if (luckItem != null && !luckItem.isEmpty()) {
                            span.appendColorText(" 获得 ", Color.parseColor("#cd2d3c4e"))
                                .appendColorText("幸运礼物奖励 ", Color.parseColor("#ff5267"))
                            // Each reward shows its multiple in bold, followed by its count.
                            model.luckItem!!.forEach { (num, multiple) ->
                                span.appendColorStyledText("${multiple}倍", Color.parseColor("#ff5267"),
                                    Typeface.BOLD).appendColorText("x${num} ", Color.parseColor
                                ("#ff5267"))
                            }
                        }
                        span.appendColorText("       ", Color.parseColor("#FFFFFF"))
                        // The emitted builder is the same one appendModel and every step above
                        // wrote into.
                        span.builder
                    }
        }
        return Observable.just(span.builder)
    }

    override fun getOffset(): Int = offset

    private companion object
}
