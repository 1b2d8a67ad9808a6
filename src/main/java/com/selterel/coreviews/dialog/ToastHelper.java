package com.selterel.coreviews.dialog;

import android.content.Context;

/** Short toasts, as {@link DialogUtil} shows them. */
public class ToastHelper {

    public static void show(Context context, String message) {
        DialogUtil.showToast(context, message);
    }

    public static void show(String message) {
        DialogUtil.showToast(message);
    }
}
