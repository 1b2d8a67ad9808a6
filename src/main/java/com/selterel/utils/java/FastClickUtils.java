package com.selterel.utils.java;

import com.selterel.utils.click.ClickGuard;

/** Drops repeated taps (see {@link ClickGuard}). */
public final class FastClickUtils {

    private FastClickUtils() {
    }

    public static boolean isFastClick() {
        return ClickGuard.isFastClick();
    }

    public static boolean isFastClick(long[] history, long interval) {
        return ClickGuard.isFastClick(history, interval);
    }
}
