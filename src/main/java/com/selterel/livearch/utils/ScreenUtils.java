package com.selterel.livearch.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Window;
import android.view.WindowManager;

/**
 * The screen's orientation as the room modules read it, and the window's full-screen flags.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static boolean isPortrait(Context context) {
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isLandscape(Context context) {
        return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void setFullScreenFlags(Window window) {
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void clearFullScreenFlags(Window window) {
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
