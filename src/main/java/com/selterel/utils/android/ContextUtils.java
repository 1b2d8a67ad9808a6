package com.selterel.utils.android;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Whether the screen behind a context is going away. */
public final class ContextUtils {

    private ContextUtils() {
    }

    /** True when the context belongs to an activity that is finishing or destroyed. */
    public static boolean isFinishing(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }
}
