package com.mivaro.mobile.epa.opensdk.data;

import org.json.JSONObject;

/**
 * What the user-info query tells of an account's sign-in: whether a verify code is needed and of which type, and
 * where an image code is loaded from (its uuid, the base URL and the extra query parameters).
 */
public class ImageCodeInfo {

    public String needVerifyCode;
    public String verifyCodeType;
    public String uuid;
    public String baseUrl;
    public String extraParams;

    public static ImageCodeInfo from(JSONObject answer) {
        ImageCodeInfo info = new ImageCodeInfo();
        info.needVerifyCode = answer.optString("needVerifyCode");
        info.verifyCodeType = answer.optString("verifyCodeType");
        info.uuid = answer.optString("uuid");
        info.baseUrl = answer.optString("baseUrl");
        info.extraParams = answer.optString("extraParams");
        return info;
    }
}
