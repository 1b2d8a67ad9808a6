package com.selterel.utils.android;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

/** Colours the status and navigation bars of an activity's window. */
public class StatusBarHelper {

    private final Window window;
    private boolean statusBarTint;
    private boolean navigationBarTint;
    private int tintColor = Color.TRANSPARENT;

    public StatusBarHelper(Activity activity) {
        this.window = activity.getWindow();
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTint = enabled;
        apply();
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        navigationBarTint = enabled;
        apply();
    }

    public void setStatusBarTintColor(int color) {
        tintColor = color;
        apply();
    }

    private void apply() {
        if (window == null) {
            return;
        }
        if (statusBarTint) {
            window.setStatusBarColor(tintColor);
        }
        if (navigationBarTint) {
            window.setNavigationBarColor(tintColor);
        }
    }
}
