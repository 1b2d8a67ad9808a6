/*
 * Builds styled text step by step in one SpannableStringBuilder. Each append works out the range
 * the new piece will cover, appends the piece, then puts spans over that range. Most methods
 * return the same instance so calls can be chained. getText hands out the live builder. The nested
 * clickable span draws no link styling and clears the press highlight when clicked.
 */
package com.selterel.tga.view.span;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 设置AndroidSpan相关属性
 */
public class AndroidSpan {

    private SpannableStringBuilder text = new SpannableStringBuilder("");

    /**
     * The range is taken before the append, so start is the current length and end adds the
     * piece's length. For example, with "ab" present, appending "cde" gives 2..5. A null str would
     * fail on str.length().
     */
    private SpanRange createRange(CharSequence str) {
        int start = text.toString().length();
        int end = start + str.length();
        return new SpanRange(start, end);
    }

    public AndroidSpan clear() {
        text.clear();
        return this;
    }

    /**
     * Adds both an underline and a color over the piece. Unlike appendForegroundColor, it does not
     * skip an empty str.
     */
    public AndroidSpan appendColored(CharSequence str, int color) {
        SpanRange range = createRange(str);

        text.append(str);
        text.setSpan(new UnderlineSpan(), range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(color), range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public AndroidSpan append(CharSequence str) {
        this.appendSpan(str, null);
        return this;
    }

    public AndroidSpan appendDrawable(CharSequence str, DynamicDrawableSpan span) {
        this.appendSpan(str, span);
        return this;
    }

    /**
     * Null or empty text is skipped, because SpannableStringBuilder rejects a zero-length
     * SPAN_EXCLUSIVE_EXCLUSIVE span.
     */
    public AndroidSpan appendForegroundColor(CharSequence str, int color) {
        if (!TextUtils.isEmpty(str)) {
            this.appendSpan(str, new ForegroundColorSpan(color));
        }
        return this;
    }

    /**
     * style is passed to StyleSpan, so it takes Typeface style values such as bold or italic.
     */
    public AndroidSpan appendStyled(CharSequence str, int color, int style) {
        if (!TextUtils.isEmpty(str)) {
            this.appendStyledSpan(str, new ForegroundColorSpan(color), style);
        }
        return this;
    }

    /**
     * Appends no text. It makes everything appended so far, 0..length, clickable. With
     * INCLUSIVE_EXCLUSIVE, text appended later at the end stays outside the span.
     */
    public AndroidSpan appendClickable(AndroidClickableSpan span) {
        return setClickableSpan(span, 0, text.length());
    }

    public AndroidSpan setClickableSpan(AndroidClickableSpan span, int start, int end) {
        text.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    /**
     * A null span appends plain text. A DynamicDrawableSpan draws its drawable in place of the
     * appended characters.
     */
    public void appendSpan(CharSequence str, Object span) {
        SpanRange range = this.createRange(str);

        text.append(str);
        if (span != null) {
            text.setSpan(span, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The StyleSpan is only added when span is non-null, so a null span gives unstyled text.
     */
    public void appendStyledSpan(CharSequence str, Object span, int style) {
        SpanRange range = this.createRange(str);

        text.append(str);
        if (span != null) {
            StyleSpan styleSpan = new StyleSpan(style);
            text.setSpan(span, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(styleSpan, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Returns the builder itself, so later appends or clear() change what callers already hold.
     */
    public SpannableStringBuilder getText() {
        return text;
    }


    /**
     * Attach it only to a TextView, because onClick casts the clicked widget to TextView.
     */
    public static class AndroidClickableSpan extends ClickableSpan {

        /**
         * Used only to read the transparent color resource in onClick.
         */
        private Context context;

        public AndroidClickableSpan(Context context) {
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // 不使用默认的链接颜色和下划线
        }

        @Override
        public void onClick(View widget) {
            // A transparent highlight color hides the background TextView paints behind a pressed
            // clickable span.
            TextView view = (TextView) widget;
            view.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        }
    }


}
