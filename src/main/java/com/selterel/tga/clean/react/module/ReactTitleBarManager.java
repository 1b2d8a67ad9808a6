/*
 * React Native module that lets script code set the title text of the host screen, exposed under
 * the name returned by getName.
 */
package com.selterel.tga.clean.react.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.selterel.tga.clean.react.ReactNativeActivity;

import javax.inject.Inject;

public class ReactTitleBarManager extends ReactContextBaseJavaModule {

    /**
     * Name under which the module is registered with the bridge and looked up from script code.
     */
    private static final String REACT_CLASS = "UpdateToolbar";

    @Inject
    public ReactTitleBarManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }


    @ReactMethod
    public void updateToolbarText(final String text) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() != null && !getCurrentActivity().isFinishing() && getCurrentActivity() instanceof ReactNativeActivity) {
                    ReactNativeActivity activity = (ReactNativeActivity) getCurrentActivity();
                    if (activity.getTitleBar() != null) {
                        activity.getTitleBar().setTitleText(text);
                    }

                }
            }
        });

    }


}
