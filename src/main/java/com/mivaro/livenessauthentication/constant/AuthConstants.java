package com.mivaro.livenessauthentication.constant;

/**
 * The check's inputs, set by the SDK's entry from the caller's request: the person's name and ID number the guide
 * shows masked, and the request the open SDK starts with.
 */
public class AuthConstants {

    public static String userName = "";

    public static String idNo = "";

    public static String sdkParam = "";
}
