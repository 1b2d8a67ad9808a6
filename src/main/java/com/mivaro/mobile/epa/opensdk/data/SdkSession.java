package com.mivaro.mobile.epa.opensdk.data;

/**
 * The open SDK's session: the account (its phone number) that the sign-in screens are working on.
 */
public class SdkSession {

    private static String account = "";

    public static String getAccount() {
        return account;
    }
}
