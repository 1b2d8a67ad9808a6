package com.mivaro.livenessauthentication.activity;

import com.mivaro.mobile.faceid.launcher.FaceIdLauncher;

/**
 * The face capture's outcome goes on to the check's flow.
 */
class FaceDetectCallback implements FaceIdLauncher.FaceIdCallback {

    private final AuthGuideActivity activity;

    FaceDetectCallback(AuthGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String delta) {
        activity.authManager.onFaceResult(true, activity.authCallback);
    }

    @Override
    public void onFail(String msg) {
        activity.authManager.onFaceResult(false, activity.authCallback);
    }
}
