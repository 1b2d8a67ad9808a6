package com.mivaro.mobile.epa.logonpwdmanager.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.mivaro.mobile.epa.kits.AppContext;

/**
 * Tells the user the password screens' messages.
 */
public class MessageToaster {

    public static void toast(String msg) {
        show(AppContext.getContext(), msg);
    }

    public static void show(String msg) {
        show(AppContext.getContext(), msg);
    }

    public static void show(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showDialog(Activity activity, String msg) {
        new AlertDialog.Builder(activity).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
    }
}
