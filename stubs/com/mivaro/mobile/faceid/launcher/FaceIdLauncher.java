/*
 * Stand-in for the face-ID SDK's launcher (com.mivaro.mobile.faceid.launcher): the real one opens the vendor's
 * liveness camera screen and hands the captured face back. The capture needs the device's camera and the vendor's
 * detector, which this build has none of: start reports at once that no face was captured.
 */
package com.mivaro.mobile.faceid.launcher;

import android.app.Activity;

public final class FaceIdLauncher {

    private FaceIdLauncher() {
    }

    public interface FaceIdCallback {
        void onSuccess(String delta);

        void onFail(String msg);
    }

    public static void start(Activity activity, FaceIdCallback callback, int requestCode) {
        callback.onFail("人脸识别不可用");
    }
}
