package com.selterel.utils.common;

import com.selterel.lzutils.android.NumberFormatUtils;
import com.selterel.utils.android.StringUtil;

/** Prices and counts for display. */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static String format(Object value, boolean keepDecimals) {
        return NumberFormatUtils.format(value, keepDecimals);
    }

    public static String formatNumber(Object count) {
        return StringUtil.formatCount(count);
    }
}
