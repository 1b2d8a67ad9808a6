package com.selterel.pkroom.pk.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Short toasts of the PK module; nothing is shown without a context or text. */
public final class ToastUtil2 {

    private ToastUtil2() {
    }

    public static void show(Context context, String text) {
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
