package com.mivaro.mobile.epa.opensdk;

/**
 * The open SDK's binding of a user: how it ended, told to the caller's callback.
 */
public class OpenSDKManager {

    public enum OpenBindUserResult {
        SUCCESS, FAIL, CANCEL
    }

    public interface OpenBindUserCallback {
        void onResult(OpenBindUserResult result, String msg);
    }
}
