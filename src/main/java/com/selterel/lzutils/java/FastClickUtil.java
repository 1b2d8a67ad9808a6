package com.selterel.lzutils.java;

import com.selterel.utils.click.ClickGuard;

/** Drops repeated taps (see {@link ClickGuard}). */
public final class FastClickUtil {

    private FastClickUtil() {
    }

    public static boolean isFastClick(long interval) {
        return ClickGuard.isFastClick(interval);
    }
}
