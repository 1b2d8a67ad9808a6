package com.selterel.livearch.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the room screens. A null context shows nothing.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showToast(Context context, CharSequence text) {
        if (context != null && text != null) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showToast(Context context, int resId, int duration) {
        if (context != null) {
            Toast.makeText(context.getApplicationContext(), resId, duration).show();
        }
    }
}
