/*
 * Shows a toast from React Native through DialogHelper, under the module name "ReactPluToast". The
 * activity is checked before the task is posted and again on the UI thread, and null messages are
 * ignored.
 */
package com.selterel.tga.clean.react.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.selterel.coreviews.dialog.DialogHelper;

/**
 * 显示react上的toast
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
        // Checked before posting because the Runnable is queued on this activity; it is checked
        // again inside, since the current activity can change before it runs.
        if (getCurrentActivity() == null || getCurrentActivity().isFinishing())
            return;
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity()==null)
                    return;
                // 所有的UI操作放在此处执行
                if (message != null) {
                    DialogHelper.showToast(getCurrentActivity(), message);
                }
            }
        });
    }

}
