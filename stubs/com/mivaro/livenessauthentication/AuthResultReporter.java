/*
 * Stand-in for the liveness SDK's entry (com.mivaro.livenessauthentication). startAuth keeps the caller's callback
 * and request, hands the person's name, ID number and the request to the SDK's constants and opens its guide page;
 * notifyResult (what the SDK's screens call when the user leaves them) hands the outcome to the callback. The face
 * capture is the face-ID launcher stand-in's; the check's verdict is the server's, which the caller asks for itself.
 */
package com.mivaro.livenessauthentication;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.livenessauthentication.activity.AuthGuideActivity;
import com.mivaro.livenessauthentication.constant.AuthConstants;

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
        if (activity != null && params != null) {
            AuthConstants.userName = params.optString("name");
            AuthConstants.idNo = params.optString("id_no");
            AuthConstants.sdkParam = params.toString();
            activity.startActivity(new Intent(activity, AuthGuideActivity.class).putExtra("INPUT_EXTRA", params.toString()));
        }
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
