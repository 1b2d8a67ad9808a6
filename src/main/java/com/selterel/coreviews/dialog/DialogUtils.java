package com.selterel.coreviews.dialog;

import android.content.Context;

/** The same toasts and loading dialog as {@link DialogUtil}, under the name some modules use. */
public class DialogUtils {

    public static void showToast(Context context, String message) {
        DialogUtil.showToast(context, message);
    }

    public static void showToast(Context context, int resId) {
        DialogUtil.showToast(context, resId);
    }

    public static void showMessage(String message) {
        DialogUtil.showMessage(message);
    }

    public static void showMessage(Context context, String message) {
        DialogUtil.showMessage(context, message);
    }

    public static void showTip(String message) {
        DialogUtil.showTip(message);
    }

    /** A tip shown with the given activity's context (the current activity, which may be null). */
    public static void showTipOn(Context context, String message) {
        DialogUtil.showTip(context, message);
    }

    public static void showLoading(Context context, String message, boolean cancelable) {
        DialogUtil.showLoading(context, message, cancelable);
    }

    public static void dismissLoading() {
        DialogUtil.dismissLoading();
    }

    public static void hideLoading() {
        DialogUtil.dismissLoading();
    }

    public static void dismiss() {
        DialogUtil.dismissLoading();
    }
}
