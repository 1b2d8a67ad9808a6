package com.selterel.coreviews.dialog;

import android.content.Context;

/** Prompts shown as toasts, as {@link DialogUtil} shows them. */
public class PromptDialog {

    public static void show(Context context, String message) {
        DialogUtil.showToast(context, message);
    }

    public static void showError(Context context, String message) {
        DialogUtil.showToast(context, message);
    }

    public static void showTip(Context context, String message) {
        DialogUtil.showToast(context, message);
    }
}
