package com.selterel.utils.helper;

import com.selterel.utils.android.ViewUtils;

/** Null check (see {@link ViewUtils}). */
public final class NullUtils {

    private NullUtils() {
    }

    public static boolean isNull(Object... objects) {
        return ViewUtils.isNull(objects);
    }
}
