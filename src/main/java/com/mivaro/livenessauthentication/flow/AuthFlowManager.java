package com.mivaro.livenessauthentication.flow;

/**
 * The check's flow after the guide: the face capture's outcome decides the result page. The verdict on a captured
 * face is the compare service's, which reports it to the check's caller; the caller asks its own server for it.
 */
public class AuthFlowManager {

    public interface AuthFlowCallback {
        void onFlowEnd(boolean faceCaptured);
    }

    public void onFaceResult(boolean captured, AuthFlowCallback callback) {
        callback.onFlowEnd(captured);
    }
}
