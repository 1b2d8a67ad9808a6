/*
 * Builds styled text by appending pieces to one SpannableStringBuilder, each optionally covered by
 * a color, style, image or other span, plus clickable ranges. Append methods compute the new
 * piece's range from the current length before appending it, return this object for chaining, and
 * skip empty text. getBuilder hands out the live builder, and clearBuilder empties it for reuse.
 */
package com.selterel.livecore.utils;

import android.content.Context;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 富文本构造，支持颜色以及clickableSpan
 */

public class AndroidSpan {
    private SpannableStringBuilder spanBuilder;

    public AndroidSpan() {
        spanBuilder = new SpannableStringBuilder("");
    }

    /**
     * 获取CharSequence对应的TextRange
     */
    private TextRange getRange(CharSequence text) {
        // The range starts at the current length and spans the new text, e.g. current "ab" plus
        // "cde" gives 2 to 5; it must be taken before appending. Empty text gives 0 to 0.
        TextRange textRange = TextUtils.isEmpty(text) ? new TextRange(0, 0) : new TextRange(spanBuilder.toString().length(), spanBuilder.toString().length() + text.length());
        return textRange;
    }

    /**
     * 添加文本
     */
    public AndroidSpan appendText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) appendSpan(text, null);
        return this;
    }

    /**
     * 添加色彩文本
     */
    public AndroidSpan appendColorText(CharSequence text, @ColorInt int color) {
        if (!TextUtils.isEmpty(text)) appendSpan(text, new ForegroundColorSpan(color));
        return this;
    }

    /**
     * 添加色彩文本，并设置文本样式
     */
    public AndroidSpan appendColorStyledText(CharSequence text, @ColorInt int color, int styleSpan) {
        if (!TextUtils.isEmpty(text)) appendSpanWithStyle(text, new ForegroundColorSpan(color), styleSpan);
        return this;
    }

    /**
     * 添加样式化文本
     */
    public AndroidSpan appendStyledText(CharSequence text, @ColorInt int color, int styleSpan) {
        if (!TextUtils.isEmpty(text)) {
            // Applies whatever Typeface style constant is passed, bold or italic alike; both spans
            // cover the same range.
            StyleSpan italicSpan = new StyleSpan(styleSpan);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            TextRange range = getRange(text);
            spanBuilder.append(text);
            spanBuilder.setSpan(italicSpan, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(colorSpan, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * 添加图片
     */
    public AndroidSpan appendImage(CharSequence text, Context context, @DrawableRes int drawableRes) {
        // Requires a positive resource id; the text serves as placeholder characters that the
        // image is drawn in place of.
        if (drawableRes > 0 && !TextUtils.isEmpty(text)) appendSpan(text, new ImageSpan(context, drawableRes));
        return this;
    }

    /**
     * 添加图片
     */
    public AndroidSpan appendDrawable(CharSequence text, ReplacementSpan dynamicDrawableSpan) {
        if (!TextUtils.isEmpty(text)) appendSpan(text, dynamicDrawableSpan);
        return this;
    }

    /**
     * 添加可点击文本，点击后没有变色效果，默认点击全文
     */
    public AndroidSpan appendClickable(AndroidClickableSpan androidClickableSpan) {
        // Covers only text appended so far; the exclusive end keeps later appended text out of the
        // clickable range.
        return setClickableRange(androidClickableSpan, 0, spanBuilder.length());
    }

    /**
     * 对文本指定范围添加clickable
     */
    public AndroidSpan setClickableRange(AndroidClickableSpan androidClickableSpan, int start, int end) {
        // Inclusive start: text inserted at the start grows the span, text inserted at the end
        // does not.
        spanBuilder.setSpan(androidClickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * Exclusive on both ends, so text appended later never inherits this span; a null span appends
     * plain text.
     */
    public void appendSpan(CharSequence text, Object o) {
        TextRange range = getRange(text);
        spanBuilder.append(text);
        if (o != null)
            spanBuilder.setSpan(o, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void appendSpanWithStyle(CharSequence text, Object o, int styleSpan) {
        TextRange range = getRange(text);
        spanBuilder.append(text);
        // The style span is added only together with a non-null span; a null span leaves the text
        // unstyled.
        if (o != null) {
            StyleSpan ss = new StyleSpan(styleSpan);
            spanBuilder.setSpan(o, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(ss, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }


    public SpannableStringBuilder getBuilder() {
        return spanBuilder;
    }

    public void clearBuilder() {
        if (spanBuilder != null) spanBuilder.clear();
    }

    /**
     * Click span that draws nothing itself and clears the highlight, so the text keeps its own
     * look when pressed.
     */
    public static class AndroidClickableSpan extends ClickableSpan {
        private Context context;

        public AndroidClickableSpan(Context context) {
            this.context = context;
        }

        /**
         * Left empty so neither the default link color nor the underline is applied.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(View widget) {
            TextView tv = (TextView) widget;
            // A transparent highlight hides the pressed-state background on the TextView.
            tv.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        }
    }

}
