// Stand-in for the vendor's captcha SDK (com.mivaro.captcha, not on Maven Central): its check asks the
// vendor's captcha service, which can't be had here, so no code passes.
package com.mivaro.captcha.client.sdk.core;

public final class SmartCaptcha {

    private SmartCaptcha() {
    }

    public static boolean verifySliderCode(String url, String uuid, String code, String type) {
        return false;
    }

    public static boolean verifySliderCode(String url, String uuid, String code, String type, String token,
                                           boolean logon, String sceneId) {
        return false;
    }
}
