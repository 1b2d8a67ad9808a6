package com.selterel.tga.clean.sportsroom.guide;

import android.content.Context;

import com.selterel.utils.android.ScreenUtil;

/**
 * Screen sizes for the guide and task screens.
 */
public final class ScreenMetrics {

    private ScreenMetrics() {
    }

    /** dp to whole pixels on this screen (the utils' conversion). */
    public static int dpToPx(Context context, float dp) {
        return ScreenUtil.dpToPx(context, dp);
    }

    /** dp to whole pixels (the utils' conversion). */
    public static int dip2px(Context context, int dp) {
        return ScreenUtil.dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtil.getScreenHeight(context);
    }
}
