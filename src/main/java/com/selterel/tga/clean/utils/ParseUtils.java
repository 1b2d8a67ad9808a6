package com.selterel.tga.clean.utils;

/**
 * Numbers from server or typed text, with a fallback for empty or malformed text.
 */
public final class ParseUtils {

    private ParseUtils() {
    }

    public static long parseLong(String text, long fallback) {
        try {
            return text == null ? fallback : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static double parseDouble(String text, double fallback) {
        try {
            return text == null ? fallback : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static int parseInt(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The value rounded half up to the given decimal places, e.g. round(0.456f, 2) = 0.46f. */
    public static float round(float value, int places) {
        return new java.math.BigDecimal(Float.toString(value)).setScale(places, java.math.RoundingMode.HALF_UP).floatValue();
    }
}
