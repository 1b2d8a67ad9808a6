package com.selterel.coreviews.dialog;

import android.content.Context;

/** Toasts, as {@link DialogUtil} shows them. */
public class ToastUtil {

    public static void show(String message) {
        DialogUtil.showToast(message);
    }

    public static void showMessage(Context context, String message) {
        DialogUtil.showToast(context, message);
    }

    public static void showToast(Context context, int resId) {
        DialogUtil.showToast(context, resId);
    }

    public static void showToast(Context context, int resId, int duration) {
        Context ctx = DialogUtil.context(context);
        if (ctx != null) {
            DialogUtil.showToast(ctx, ctx.getString(resId), duration);
        }
    }
}
