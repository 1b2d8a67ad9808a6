package com.selterel.utils.android;

/** Titles as shown: null gives "", surrounding blanks are dropped. */
public final class TextFormatUtils {

    private TextFormatUtils() {
    }

    public static String format(String text) {
        return text == null ? "" : text.trim();
    }
}
