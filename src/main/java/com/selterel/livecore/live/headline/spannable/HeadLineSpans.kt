package com.selterel.livecore.live.headline.spannable

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import com.selterel.livecore.domain.model.headline.HeadLineModel
import com.selterel.livecore.utils.AndroidSpan

/**
 * The headline's author: the user's name (the stand-in name while the user is hidden) and pretty number.
 */
fun appendModel(context: Context?, span: AndroidSpan, model: HeadLineModel?): AndroidSpan {
    val stealthy = model?.stealthyEntity
    val name = if (stealthy != null && stealthy.isHide) stealthy.nickname else model?.userName
    span.appendColorText(name ?: "", Color.parseColor("#ff7e00"))
    if (stealthy == null || !stealthy.isHide) {
        appendPrettyNumber(context, span, model?.prettyNumber)
    }
    return span
}

/**
 * A pretty number after a name, when there is one.
 */
fun appendPrettyNumber(context: Context?, span: AndroidSpan, prettyNumber: HeadLineModel.PrettyNumber?): AndroidSpan {
    if (prettyNumber != null && !TextUtils.isEmpty(prettyNumber.number)) {
        span.appendColorText(" " + prettyNumber.number, Color.parseColor("#ff5267"))
    }
    return span
}
