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
}
