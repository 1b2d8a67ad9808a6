package com.selterel.pkroom.pk.util;

import java.util.Locale;

/** Seconds as the PK countdown shows them, "mm:ss"; negatives show as 00:00. */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String format(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
