// Stand-in for the carrier one-login SDK's auth manager (vendor SDK, not on Maven Central).
// No carrier is reachable here: every request answers that one-tap login is unavailable.
package com.melsatix.onelogin.core;

import android.app.Application;

import auth.AuthCallback;

public class AuthManager {
    private static final AuthManager INSTANCE = new AuthManager();

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
    }

    public void prepareAuth(AuthCallback callback) {
        callback.onResult(false, "unavailable");
    }

    public void preLogin(AuthCallback callback) {
        callback.onResult(false, "unavailable");
    }

    public void requestLogin(AuthCallback callback) {
        callback.onResult(false, "unavailable");
    }
}
