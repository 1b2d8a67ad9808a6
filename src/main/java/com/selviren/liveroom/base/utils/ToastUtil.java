/*
 * Shows toasts through one shared Toast instance, so a new message replaces the text of the
 * current toast instead of queueing another.
 */
package com.selviren.liveroom.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {
    private static Toast mToast;

    public static void tip(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void tip(Context context, int msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (mToast == null) {
            // The toast is built on the application context. Duration only takes effect at this
            // first creation; later calls reuse the existing toast and ignore the duration passed
            // in.
            mToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        } else {
            mToast.setText(msg);
        }
        mToast.show();
    }

    public static void showToast(Context context, int resId, int duration) {
        if (context == null) {
            return;
        }
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), resId, duration);
        } else {
            mToast.setText(resId);
        }
        mToast.show();
    }

    public static void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

}
