package com.mivaro.mobile.epa.opensdk;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.mivaro.mobile.epa.kits.AppContext;

/**
 * The context the open SDK works in: the kits' application context, and the screen's measures.
 */
public class SdkContext {

    public static Context getContext() {
        return AppContext.getContext();
    }

    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
