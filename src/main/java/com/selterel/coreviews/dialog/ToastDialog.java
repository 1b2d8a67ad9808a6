package com.selterel.coreviews.dialog;

/** A toast, as {@link DialogUtil} shows it. */
public class ToastDialog {

    public static void show(String message) {
        DialogUtil.showToast(message);
    }
}
