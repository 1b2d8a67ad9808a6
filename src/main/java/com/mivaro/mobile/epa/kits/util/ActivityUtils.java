package com.mivaro.mobile.epa.kits.util;

import android.app.Activity;

public class ActivityUtils {

    /** True once the screen is going away, so an answer arriving late is dropped. */
    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
