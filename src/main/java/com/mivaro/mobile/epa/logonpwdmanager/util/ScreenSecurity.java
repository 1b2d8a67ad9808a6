package com.mivaro.mobile.epa.logonpwdmanager.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Keeps a password screen out of screenshots and the recent-apps preview.
 */
public class ScreenSecurity {

    public static void setSecure(Activity activity, boolean secure) {
        if (secure) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
