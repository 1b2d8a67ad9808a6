package com.selterel.tga.clean.account.bind;

import android.app.Activity;
import android.content.Intent;

import com.selterel.tga.tracker.ActivityTracker;

/**
 * Leads the user to bind a phone number: whether the bind prompt may be shown, and the way to
 * the bind screen.
 */
public class PhoneBindNavigator {

    static final String BIND_SCREEN = "com.selterel.tga.clean.account.bindmobile.BindPhoneNumActivity";

    private static boolean enabled;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Allows the prompt again (the user moved on to another tab).
     */
    public static void reset() {
        enabled = true;
    }

    /**
     * Opens the bind screen over the top screen; promptAgain tells whether the prompt may come
     * back afterwards.
     */
    public static void navigate(boolean promptAgain) {
        enabled = promptAgain;
        Activity top = ActivityTracker.getTopActivity();
        if (top != null) {
            top.startActivity(new Intent().setClassName(top, BIND_SCREEN));
        }
    }
}
