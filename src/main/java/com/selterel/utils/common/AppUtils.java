package com.selterel.utils.common;

import android.content.Context;

import com.selterel.utils.android.StringUtil;

/** Installed apps and lenient parsing. */
public final class AppUtils {

    public static final int INVALID_INT = StringUtil.INVALID;

    private AppUtils() {
    }

    public static boolean isAppInstalled(String packageName, Context context) {
        return StringUtil.isAppInstalled(packageName, context);
    }

    public static int parseInt(Object value) {
        return StringUtil.parseInt(value);
    }
}
