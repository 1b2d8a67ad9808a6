// Stand-in for the carrier one-login SDK's configuration holder (vendor SDK, not on Maven Central).
package com.melsatix.onelogin.core;

import auth.AuthCallback;

public class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();
    private boolean initialized;

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean useSdnsHost() {
        return false;
    }

    public void init(String appId, String appKey, AuthCallback callback) {
        initialized = true;
        if (callback != null) {
            callback.onResult(true, "");
        }
    }
}
