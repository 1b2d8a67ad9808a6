/*
 * Calls an AuthCallback with a result and message; a null callback logs a debug-only warning, and
 * an exception it throws is always logged and never rethrown.
 */
package com.melsatix.onelogin.util;

import auth.AuthCallback;

public class CallbackUtil {

    public static void callback(final AuthCallback callback, final boolean result, final String msg) {
        if (callback != null) {
            try {
                callback.onResult(result, msg);
            } catch (Exception e) {
                LogUtil.errorAlways("CallbackUtil", "doCallback error:" + e.getMessage());
                e.printStackTrace();
            }
        } else {
            LogUtil.warn("CallbackUtil", "call back is null");
        }
    }
}
