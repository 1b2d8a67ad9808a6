/*
 * Forwards debug messages from JS, through the bridge name "ReactPluLog", to the app's native
 * Logger, so script logs appear with native ones.
 */
package com.selterel.react.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.selterel.utils.android.Logger;

public class ReactLogManager extends ReactContextBaseJavaModule {
    public ReactLogManager(ReactApplicationContext reactApplicationContext) {
        super(reactApplicationContext);
    }

    @Override
    public String getName() {
        return "ReactPluLog";
    }

    @ReactMethod
    public void show(String msg) {
        // Logged at debug level only, and the message is passed on unchanged.
        Logger.debug(msg);
    }
}
