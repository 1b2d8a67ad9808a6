package com.selterel.lzutils.android;

/** Amounts for display (see {@link NumberFormatUtils}). */
public final class NumberFormatter {

    private NumberFormatter() {
    }

    public static String format(Object value) {
        return NumberFormatUtils.format(value, false);
    }

    public static String format(Object value, boolean keepDecimals) {
        return NumberFormatUtils.format(value, keepDecimals);
    }
}
