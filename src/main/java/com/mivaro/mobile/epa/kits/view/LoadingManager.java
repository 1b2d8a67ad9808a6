package com.mivaro.mobile.epa.kits.view;

import android.app.Activity;

/**
 * Shows and hides the kits' loading dialog.
 */
public class LoadingManager {

    private static final LoadingManager INSTANCE = new LoadingManager();

    public static LoadingManager getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity) {
        LoadingDialog.getInstance().showLoading(activity);
    }

    public void dismiss() {
        LoadingDialog.getInstance().hideLoading();
    }
}
