/*
 * Registers a module under the name "ReactSubscribeAction", through which JS reports a reservation
 * click along with the subscribe flag and the program id.
 */
package com.selterel.react.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * 预约交互模块
 */

public class SubscribeActionModule extends ReactContextBaseJavaModule {

    public SubscribeActionModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JS looks the module up by this name.
        return "ReactSubscribeAction";
    }

    /**
     * 预约点击后发生
     */
    @ReactMethod
    public void onSubscribeActionClicked(boolean isSubscribe, String programId) {

    }

}
