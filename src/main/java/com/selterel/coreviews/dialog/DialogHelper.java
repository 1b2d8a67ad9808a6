package com.selterel.coreviews.dialog;

import android.content.Context;

/** Toasts and the loading dialog of {@link DialogUtil}. */
public class DialogHelper {

    public static void showToast(Context context, String message) {
        DialogUtil.showToast(context, message);
    }

    public static void toast(String message) {
        DialogUtil.showToast(message);
    }

    public static void showLoading(Context context, String message, boolean cancelable) {
        DialogUtil.showLoading(context, message, cancelable);
    }

    public static void dismissLoading() {
        DialogUtil.dismissLoading();
    }
}
