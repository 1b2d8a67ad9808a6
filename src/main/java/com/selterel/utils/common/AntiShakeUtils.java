package com.selterel.utils.common;

import com.selterel.utils.click.ClickGuard;

/** Drops repeated taps (see {@link ClickGuard}). */
public final class AntiShakeUtils {

    private AntiShakeUtils() {
    }

    public static boolean isFastClick() {
        return ClickGuard.isFastClick();
    }
}
