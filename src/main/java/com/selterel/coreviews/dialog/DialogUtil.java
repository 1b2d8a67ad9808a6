package com.selterel.coreviews.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toasts and the one loading dialog shared by the app's screens.
 * <p>
 * One Toast is reused: a new message replaces the text of the one on screen. Calls without a
 * Context use the application context (remembered from the last call that passed one, else the
 * running application). Empty messages show nothing. At most one loading dialog is open; showing
 * another first dismisses the old one.
 */
public class DialogUtil {

    private static Context appContext;
    private static Toast toast;
    private static ProgressDialog loadingDialog;

    private DialogUtil() {
    }

    static Context context(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        } else if (appContext == null) {
            try {
                appContext = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception ignored) {
                // no application yet
            }
        }
        return appContext;
    }

    // ---- toasts ----

    public static void showToast(Context context, String message, int duration) {
        Context ctx = context(context);
        if (ctx == null || TextUtils.isEmpty(message)) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(ctx, message, duration);
        } else {
            toast.setText(message);
            toast.setDuration(duration);
        }
        toast.show();
    }

    public static void showToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        Context ctx = context(context);
        if (ctx != null) {
            showToast(ctx, ctx.getString(resId));
        }
    }

    public static void showToast(String message) {
        showToast(null, message);
    }

    public static void showToast(int resId) {
        showToast(null, resId);
    }

    public static void showToast(Object message) {
        showToast(null, message == null ? null : String.valueOf(message));
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showShortToast(Context context, String message) {
        showToast(context, message);
    }

    public static void showContextToast(Context context, String message) {
        showToast(context, message);
    }

    public static void showErrorToast(Context context, String message) {
        showToast(context, message);
    }

    public static void toast(String message) {
        showToast(message);
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static void showMessage(String message) {
        showToast(message);
    }

    public static void showMessage(int resId) {
        showToast(resId);
    }

    public static void showTip(Context context, String message) {
        showToast(context, message);
    }

    public static void showTip(Context context, String message, boolean longTime) {
        showToast(context, message, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static void showTip(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showTip(String message) {
        showToast(message);
    }

    public static void showTipRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showWarning(Context context, String message) {
        showToast(context, message);
    }

    public static void showError(Context context, String message) {
        showToast(context, message);
    }

    public static void show(String message) {
        showToast(message);
    }

    public static void show(int resId) {
        showToast(resId);
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }

    public static void show(Context context, int resId) {
        showToast(context, resId);
    }

    public static void show(Context context, String message, int duration) {
        showToast(context, message, duration);
    }

    // ---- loading dialog ----

    /** Opens the loading dialog over the given activity; a message of null shows the spinner only. */
    public static void showLoading(Context context, String message, boolean cancelable) {
        dismissLoading();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        context(context);
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setOwnerActivity((Activity) context);
        dialog.setIndeterminate(true);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }
        loadingDialog = dialog;
        dialog.show();
    }

    public static void show(Context context, String message, boolean cancelable) {
        showLoading(context, message, cancelable);
    }

    public static void showProgress(Context context, String message, boolean cancelable) {
        showLoading(context, message, cancelable);
    }

    public static void showLoadingDialog(Context context, String message, boolean cancelable) {
        showLoading(context, message, cancelable);
    }

    /** True while the loading dialog is on screen: one left open by a page that has closed is not. */
    public static boolean isLoading() {
        Activity owner = loadingDialog == null ? null : loadingDialog.getOwnerActivity();
        return owner != null && !owner.isFinishing() && !owner.isDestroyed() && loadingDialog.isShowing();
    }

    /** A loading dialog may be opened when none is on screen. */
    public static boolean canShowLoading() {
        return !isLoading();
    }

    public static boolean canShowProgress() {
        return canShowLoading();
    }

    public static void dismissLoading() {
        ProgressDialog dialog = loadingDialog;
        loadingDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // its window is already gone with the activity
            }
        }
    }

    public static void dismiss() {
        dismissLoading();
    }

    public static void hideLoading() {
        dismissLoading();
    }

    public static void hideProgress() {
        dismissLoading();
    }

    public static void dismissLoadingDialog() {
        dismissLoading();
    }

    public static void dismissDialog() {
        dismissLoading();
    }

    /** Closes the loading dialog and cancels the toast on screen. */
    public static void dismissAll() {
        dismissLoading();
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
