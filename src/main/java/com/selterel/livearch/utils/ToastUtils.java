package com.selterel.livearch.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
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

    public static void showText(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showError(Context context, CharSequence text) {
        showToast(context, text);
    }

    /** A toast showing the layout layoutRes; shown long when durationMs passes the short toast's 2 s. */
    public static void showLayout(Context context, int layoutRes, int durationMs) {
        if (context != null) {
            View view = LayoutInflater.from(context).inflate(layoutRes, null);
            Toast toast = new Toast(context.getApplicationContext());
            toast.setView(view);
            toast.setDuration(durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
