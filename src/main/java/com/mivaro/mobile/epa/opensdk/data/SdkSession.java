package com.mivaro.mobile.epa.opensdk.data;

import com.mivaro.mobile.epa.opensdk.OpenSDKManager;

/**
 * The open SDK's session: the account (its phone number) that the sign-in screens are working on, and the caller's
 * callback for the user's binding.
 */
public class SdkSession {

    private static String account = "";
    private static OpenSDKManager.OpenBindUserCallback callback;

    public static String getAccount() {
        return account;
    }

    public static OpenSDKManager.OpenBindUserCallback getCallback() {
        return callback;
    }
}
