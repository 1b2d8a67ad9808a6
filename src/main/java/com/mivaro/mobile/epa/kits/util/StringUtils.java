package com.mivaro.mobile.epa.kits.util;

/**
 * Text checks of the kits.
 */
public class StringUtils {

    /** Whether the text holds more than blanks. */
    public static boolean check(String text) {
        return text != null && text.trim().length() > 0;
    }
}
