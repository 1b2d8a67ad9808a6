package com.mivaro.mobile.epa.logonpwdmanager.utils;

import android.app.Activity;

/**
 * Whether the password flow may start from the host's screen now.
 */
public class LogonStateHelper {

    /** A screen that is going away cannot start the flow. */
    public static boolean shouldIntercept(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }
}
