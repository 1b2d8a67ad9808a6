/*
 * Builds the headline text for an aggregation gift as a cold Observable of one
 * SpannableStringBuilder. It appends the model, several fixed colored segments, the host name, the
 * host pretty number and a closing segment into one AndroidSpan.
 */
package com.selterel.livecore.live.headline.spannable

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import com.selterel.livecore.domain.model.headline.AggregationGiftModel
import com.selterel.livecore.domain.model.headline.HeadLineModel
import com.selterel.livecore.utils.AndroidSpan
import io.reactivex.Observable

/**
 * Headline banner for an aggregation gift event.
 */
class AggregationGiftSpannable(private val context: Context?) : HeadLineSpannable2 {

    override fun buildSpannable(model: HeadLineModel): Observable<SpannableStringBuilder> {
        val span = AndroidSpan()

        // Any other model type emits the builder of a fresh span that this method has not appended
        // to.
        if (model !is AggregationGiftModel) {
            return Observable.just(span.builder)
        }

        return Observable.just(model).map {
            appendModel(context, span, model)
                    .appendColorText(" \u5F00\u7740 ", Color.parseColor("#2d3c4e"))
                    .appendColorText("\u8BFA\u4E9A\u65B9\u821F", Color.parseColor("#FF7E00"))
                    .appendColorText(" \u8FCE\u63A5 ", Color.parseColor("#2d3c4e"))
                    .appendColorText("" + model.hostName, Color.parseColor("#992d3c4e"))
            // This second chain writes into the same span, so its text follows the host name.
            appendPrettyNumber(context, span,model.hostPrettyNumber)
                    .appendColorText(" \u9A76\u5411\u5E78\u798F\u751F\u6D3B           ", Color.parseColor("#2d3c4e"))
                    .builder
        }
    }

    override fun getOffset(): Int {
        return 0
    }

}
