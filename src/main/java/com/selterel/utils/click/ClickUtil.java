package com.selterel.utils.click;

/** Drops repeated taps (see {@link ClickGuard}). */
public final class ClickUtil {

    private ClickUtil() {
    }

    public static boolean isFastClick() {
        return ClickGuard.isFastClick();
    }
}
