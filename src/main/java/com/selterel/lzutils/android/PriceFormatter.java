package com.selterel.lzutils.android;

/** Prices for display (see {@link NumberFormatUtils}). */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    public static String format(Object value, boolean keepDecimals) {
        return NumberFormatUtils.format(value, keepDecimals);
    }
}
