package com.selterel.tga.utils;

import android.content.Context;
import android.content.res.Resources;

/** Heights of the system bars. */
public class StatusBarCompat {

    private StatusBarCompat() {
    }

    /** The status bar's height in px (0 when the system does not say). */
    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    /** The navigation (virtual key) bar's height in px (0 when there is none). */
    public static int getVirtualBarHeigh(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    private static int dimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
