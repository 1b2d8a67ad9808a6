/*
 * Wraps a string in a SpannableString carrying either one foreground-colour span or one ImageSpan
 * over a range. The two-argument forms apply the span to the whole string.
 */
package com.selviren.liveroom.base.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

/**
 * 富文本工具类
 */

public class RichTextUtil {

    /**
     *
     * @param msg 输入的文本
     * @param color 前景色
     *
     */
    public static Spannable getSpanFgColor(String msg, int color) {
        // A null or empty msg returns an empty SpannableString before msg.length() is read.
        if (TextUtils.isEmpty(msg)) {
            return new SpannableString("");
        }

        return getSpanFgColor(msg, color, 0, msg.length());

    }

    /**
     *
     * @param msg 输入的文本
     * @param color 前景色   Color.RED
     * @param setstart 开始位置
     * @param setend 结束位置
     *
     */
    public static Spannable getSpanFgColor(String msg, int color, int setstart, int setend) {
        Spannable spannable;
        if (TextUtils.isEmpty(msg)) {
            spannable = new SpannableString("");
        } else {
            spannable = new SpannableString(msg);
            // setstart and setend must lie within 0..msg.length(), with start not after end, or
            // setSpan throws. The exclusive flags mean text inserted at either edge is not
            // coloured. Example: "Hello" with 0 and 2 colours "He".
            spannable.setSpan(new ForegroundColorSpan(color), setstart, setend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * 设置图片
     *@param input 要显示的内容
     *@param imageSpan ImageSpan
     */
    public static Spannable getSpanDrawable(String input, ImageSpan imageSpan) {
        if (input == null) {
            input = "";
        }
        return getSpanDrawable(input, imageSpan, 0, input.length());
    }

    /**
     * @param input 要显示的内容
     */
    public static Spannable getSpanDrawable(String input, ImageSpan imageSpan, int setStart, int setEnd) {
        Spannable spannable = new SpannableString(input);
        // Without an imageSpan the text is returned unstyled.
        if (imageSpan != null) {
            spannable.setSpan(imageSpan, setStart, setEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

}
