package com.selterel.utils.android;

import com.selterel.lzutils.android.NumberFormatUtils;

/** Balances for display (see {@link NumberFormatUtils}). */
public final class NumberUtil {

    private NumberUtil() {
    }

    public static String formatBalance(Object balance) {
        return NumberFormatUtils.format(balance, false);
    }

    public static String formatBalance(Object balance, boolean keepDecimals) {
        return NumberFormatUtils.format(balance, keepDecimals);
    }
}
