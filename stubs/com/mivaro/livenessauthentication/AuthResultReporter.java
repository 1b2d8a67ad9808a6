/*
 * Stand-in for the liveness SDK's entry (com.mivaro.livenessauthentication; its guide and face-ID screens
 * need vendor parts the tree lacks and are out of the build). A face check needs the device's camera and
 * the vendor's service: this stand-in runs none. startAuth keeps the caller's callback and request, and
 * notifyResult (what the SDK's screens call when the user leaves them) hands the outcome to it; the check's
 * verdict is the server's, which the caller asks for itself.
 */
package com.mivaro.livenessauthentication;

import android.app.Activity;

import org.json.JSONObject;

import java.util.Map;

public final class AuthResultReporter {

    private static ResultCallback callback;
    private static JSONObject request;

    private AuthResultReporter() {
    }

    public static void startAuth(ResultCallback resultCallback, JSONObject params, Activity activity) {
        callback = resultCallback;
        request = params;
    }

    public static void notifyResult(AuthResult result) {
        ResultCallback c = callback;
        callback = null;
        if (c != null) {
            c.onResult(result, request == null ? "" : request.optString("biz_no"), null);
        }
    }

    public interface ResultCallback {
        void onResult(AuthResult result, String resultDetail, Map extInfo);
    }
}
