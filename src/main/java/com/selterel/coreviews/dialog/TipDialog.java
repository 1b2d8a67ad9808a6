package com.selterel.coreviews.dialog;

import android.content.Context;

/** A tip toast, as {@link DialogUtil} shows it. */
public class TipDialog {

    public static void show(Context context, String message) {
        DialogUtil.showToast(context, message);
    }
}
