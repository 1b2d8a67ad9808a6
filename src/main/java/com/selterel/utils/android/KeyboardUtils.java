package com.selterel.utils.android;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Soft keyboard (see {@link ActivityUtil}). */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void hideKeyboard(Activity activity) {
        ActivityUtil.hideKeyboard(activity);
    }

    public static void hideSoftInput(Activity activity) {
        ActivityUtil.hideKeyboard(activity);
    }

    public static void hideSoftInput(View view, Context context) {
        ActivityUtil.hideKeyboard(view, context);
    }

    /** Hides the keyboard of the window the token belongs to. */
    public static void hideSoftInput(Context context, IBinder windowToken) {
        if (context == null || windowToken == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public static void showSoftInput(View view, Context context) {
        ActivityUtil.showKeyboard(view, context);
    }

    public static void showSoftInput(Context context, View view) {
        ActivityUtil.showKeyboard(view, context);
    }
}
