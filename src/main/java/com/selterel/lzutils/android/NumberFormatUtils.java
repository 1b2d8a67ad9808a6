package com.selterel.lzutils.android;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Balances and amounts (龙币) for display. Values may be numbers or numeric text; fractions are
 * cut, not rounded, so a balance is never shown higher than it is.
 */
public final class NumberFormatUtils {

    private NumberFormatUtils() {
    }

    /** The value as a decimal, or null when it is null or no number. */
    static BigDecimal decimal(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return Double.isNaN(d) || Double.isInfinite(d) ? null
                    : value instanceof Float ? new BigDecimal(value.toString()) : BigDecimal.valueOf(d);
        }
        if (value instanceof Number) {
            return BigDecimal.valueOf(((Number) value).longValue());
        }
        try {
            return new BigDecimal(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * With {@code keepDecimals} two decimals always ("12" gives "12.00"); without, at most two
     * and no trailing zeros ("12.50" gives "12.5", "12.00" gives "12", "3.456" gives "3.45").
     * Null or no number gives "0".
     */
    public static String format(Object value, boolean keepDecimals) {
        BigDecimal d = decimal(value);
        if (d == null) {
            return keepDecimals ? "0.00" : "0";
        }
        BigDecimal cut = d.setScale(2, RoundingMode.DOWN);
        if (keepDecimals) {
            return cut.toPlainString();
        }
        cut = cut.stripTrailingZeros();
        if (cut.scale() < 0) {
            cut = cut.setScale(0);
        }
        return cut.toPlainString();
    }

    public static String format(Object value) {
        return format(value, false);
    }

    public static String formatNumber(Object value, boolean keepDecimals) {
        return format(value, keepDecimals);
    }

    public static String formatBalance(Object value, boolean keepDecimals) {
        return format(value, keepDecimals);
    }

    public static String formatCoins(Object value, boolean keepDecimals) {
        return format(value, keepDecimals);
    }

    public static String formatMoney(Object value) {
        return format(value, false);
    }

    /** The whole part only ("12.9" gives "12"). */
    public static String formatDouble(Object value) {
        BigDecimal d = decimal(value);
        return d == null ? "0" : d.setScale(0, RoundingMode.DOWN).toPlainString();
    }
}
