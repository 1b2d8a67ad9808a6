package com.selterel.lzutils.android;

import android.content.Context;
import android.os.IBinder;
import android.view.View;

import com.selterel.utils.android.KeyboardUtils;

/** Soft keyboard (see {@link KeyboardUtils}). */
public final class KeyboardUtil {

    private KeyboardUtil() {
    }

    public static void hideSoftInput(Context context, IBinder windowToken) {
        KeyboardUtils.hideSoftInput(context, windowToken);
    }

    public static void showSoftInput(Context context, View view) {
        KeyboardUtils.showSoftInput(view, context);
    }
}
