package com.mivaro.mobile.epa.kits.util;

import android.app.Activity;

/**
 * The state of the kits' screens.
 */
public class AppStateUtil {

    /** Whether the screen is gone or on its way out, so no result should be acted on. */
    public static boolean isActivityDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
