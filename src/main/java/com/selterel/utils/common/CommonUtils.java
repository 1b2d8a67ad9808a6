package com.selterel.utils.common;

import com.selterel.utils.click.ClickGuard;

/** Drops repeated taps (see {@link ClickGuard}). */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static boolean isFastClick() {
        return ClickGuard.isFastClick();
    }
}
