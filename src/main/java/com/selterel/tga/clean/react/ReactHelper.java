package com.selterel.tga.clean.react;

import android.app.Activity;
import android.view.View;

/**
 * What the React pages' native modules share.
 */
public class ReactHelper {

    /**
     * Readies a React page for a change of its title bar from JS: the bar is shown (a page may
     * have been laid out without it). Pages that are gone or closing are left alone.
     */
    public static void prepareActivity(Activity activity) {
        if (!(activity instanceof ReactNativeActivity) || activity.isFinishing()) return;
        ReactNativeActivity page = (ReactNativeActivity) activity;
        if (page.getTitleBar() != null) {
            page.getTitleBar().setVisibility(View.VISIBLE);
        }
    }
}
