package com.selterel.tga.clean.hometab.util;

import android.app.Activity;
import android.view.View;

/**
 * Looks views up already cast to the type the caller assigns them to.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }
}
