package com.mivaro.mobile.epa.kits.util;

import android.content.Context;
import android.widget.Toast;

import com.mivaro.mobile.epa.kits.AppContext;

/**
 * Short toasts in the kits' context, by text or by string resource.
 */
public class ToastUtil {

    public static void show(String msg) {
        Context context = AppContext.getContext();
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(int resId) {
        Context context = AppContext.getContext();
        if (context != null) {
            show(context.getString(resId));
        }
    }
}
