package com.selterel.tga.clean.sportsroom.guide;

import android.content.Context;

/**
 * Screen sizes for the guide and task screens.
 */
public final class ScreenMetrics {

    private ScreenMetrics() {
    }

    /** dp to whole pixels on this screen, rounded. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
