package com.selterel.utils.android;

/** Text helpers (see {@link StringUtil}). */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(Object value) {
        return StringUtil.isEmpty(value);
    }

    public static String concat(Object... parts) {
        return StringUtil.concat(parts);
    }

    /** At most {@code max} characters of the text. */
    public static String cut(String text, int max) {
        return StringUtil.truncate(text, max);
    }

    /** The phone number with its middle four digits hidden. */
    public static String formatPhoneNum(String phone) {
        return StringUtil.maskPhone(phone);
    }
}
