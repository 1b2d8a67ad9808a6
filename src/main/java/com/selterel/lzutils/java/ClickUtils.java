package com.selterel.lzutils.java;

import com.selterel.utils.click.ClickGuard;

/** Drops repeated taps (see {@link ClickGuard}). */
public final class ClickUtils {

    private ClickUtils() {
    }

    public static boolean isFastClick() {
        return ClickGuard.isFastClick();
    }

    public static boolean isFastClick(long interval) {
        return ClickGuard.isFastClick(interval);
    }
}
