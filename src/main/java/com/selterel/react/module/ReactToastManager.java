/*
 * Lets JS show a toast, through a module named "ReactPluToast", using DialogUtils on the current
 * activity's UI thread.
 */
package com.selterel.react.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.selterel.coreviews.dialog.DialogUtils;

/**
 * toast
 */
public class ReactToastManager extends ReactContextBaseJavaModule {

    public ReactToastManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ReactPluToast";
    }

    @ReactMethod
    public void show(final String message) {
        // Checked on the calling thread first, so nothing is posted when the activity is gone or
        // finishing.
        if (getCurrentActivity() != null && !getCurrentActivity().isFinishing()) {
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the activity can change before the posted task runs; a
                    // null message is dropped.
                    if (getCurrentActivity() != null && message != null) {
                        DialogUtils.showToast(getCurrentActivity(), message);
                    }
                }
            });
        }
    }
}
