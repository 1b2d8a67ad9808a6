package com.selterel.utils.android;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Short toasts; empty text or a missing context shows nothing. */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(Context context, CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void showShort(Context context, CharSequence text) {
        showToast(context, text);
    }
}
