package com.mivaro.mobile.epa.kits.view;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The one loading dialog of the kits' screens.
 */
public class LoadingDialog {

    private static final LoadingDialog INSTANCE = new LoadingDialog();
    private ProgressDialog dialog;

    public static LoadingDialog getInstance() {
        return INSTANCE;
    }

    public void showLoading(Activity activity) {
        hideLoading();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.show();
    }

    public void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
