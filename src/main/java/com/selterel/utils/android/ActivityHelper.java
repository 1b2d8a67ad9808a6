package com.selterel.utils.android;

import android.app.Activity;

/** What a screen does on the back button before it closes: the keyboard goes away. */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    public static void onBack(Activity activity) {
        ActivityUtil.hideKeyboard(activity);
    }
}
