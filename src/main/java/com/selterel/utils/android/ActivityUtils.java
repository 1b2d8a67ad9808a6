package com.selterel.utils.android;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/** Whether a screen is on show. */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** True while the activity is started and not finishing. */
    public static boolean isVisible(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        if (activity instanceof LifecycleOwner) {
            return ((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }
        return activity.hasWindowFocus();
    }
}
