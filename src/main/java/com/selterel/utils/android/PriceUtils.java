package com.selterel.utils.android;

import com.selterel.lzutils.android.NumberFormatUtils;

import java.math.BigDecimal;

/** Recharge amounts: one yuan buys {@link #COINS_PER_YUAN} 龙币. */
public final class PriceUtils {

    public static final int COINS_PER_YUAN = 100;

    private PriceUtils() {
    }

    /** The 龙币 a price in yuan buys ("1.5" gives "150"); no number gives "0". */
    public static String toCoins(Object yuan, boolean keepDecimals) {
        BigDecimal d = decimal(yuan);
        return NumberFormatUtils.format(d == null ? null : d.multiply(BigDecimal.valueOf(COINS_PER_YUAN)), keepDecimals);
    }

    /** The price in yuan of an amount of 龙币 ("150" gives "1.5"); no number gives "0". */
    public static String toPrice(Object coins) {
        BigDecimal d = decimal(coins);
        return NumberFormatUtils.format(d == null ? null : d.divide(BigDecimal.valueOf(COINS_PER_YUAN)), false);
    }

    private static BigDecimal decimal(Object value) {
        if (value == null) {
            return null;
        }
        try {
            return new BigDecimal(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
