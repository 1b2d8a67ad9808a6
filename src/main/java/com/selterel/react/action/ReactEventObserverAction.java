package com.selterel.react.action;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Hands app events to the JS side as device events of the shared React context. Dropped while no
 * context exists (the JS has not started yet).
 */
public class ReactEventObserverAction {

    private final ReactNativeHost host;

    public ReactEventObserverAction(ReactNativeHost host) {
        this.host = host;
    }

    public void emit(String eventName, Object data) {
        if (!host.hasInstance()) {
            return;
        }
        ReactContext context = host.getReactInstanceManager().getCurrentReactContext();
        if (context != null) {
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, data);
        }
    }
}
