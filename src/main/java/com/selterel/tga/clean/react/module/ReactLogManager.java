/*
 * Native module registered as "ReactPluLog" whose show method lets JavaScript write a message to
 * the debug log through Logger.debug.
 */
package com.selterel.tga.clean.react.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.selterel.utils.android.Logger;

public class ReactLogManager extends ReactContextBaseJavaModule {
    public ReactLogManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ReactPluLog";
    }

    @ReactMethod
    public void show(String message){
        Logger.debug(message);
    }
}
