package com.selterel.utils.common;

import com.selterel.utils.android.ViewUtils;

/** Null check (see {@link ViewUtils}). */
public final class NullUtil {

    private NullUtil() {
    }

    public static boolean isNull(Object... objects) {
        return ViewUtils.isNull(objects);
    }
}
