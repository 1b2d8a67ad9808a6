package com.selterel.utils.common;

import com.selterel.utils.android.StringUtil;

/** Lenient parsing of ids. */
public final class ParseUtil {

    private ParseUtil() {
    }

    /** The whole number, or 0 when the value is null or no number. */
    public static int parseNumber(Object value) {
        return StringUtil.parseInt(value, 0);
    }
}
