package com.selterel.utils.click;

/** Drops repeated taps (see {@link ClickGuard}). */
public final class FastClickGuard {

    private FastClickGuard() {
    }

    public static boolean isFastClick() {
        return ClickGuard.isFastClick();
    }
}
