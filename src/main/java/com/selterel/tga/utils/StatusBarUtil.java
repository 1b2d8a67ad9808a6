package com.selterel.tga.utils;

import android.app.Activity;
import android.view.View;

import com.selterel.tga.config.AppMode;

/** Styles the system bars of a screen. */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /** Dark status bar icons for a light page ({@link AppMode.StatusBarColors#LIGHT_MODE}), light ones otherwise. */
    /** @return 1 when the bar can show dark icons (API 23+), 0 when it cannot */
    public static int setStatusBarLightMode(Activity activity, int mode) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (mode == AppMode.StatusBarColors.LIGHT_MODE) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ? 1 : 0;
    }

    public static void setNavigationBarColor(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(color);
    }
}
