package com.mivaro.mobile.faceid.util;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast at a time for a screen: a new message replaces the one showing.
 */
public class ToastHelper {

    private final Context context;
    private Toast toast;

    public ToastHelper(Context context) {
        this.context = context;
    }

    public void show(String msg) {
        cancel();
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
