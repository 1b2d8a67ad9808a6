package com.mivaro.mobile.epa.opensdk.service;

import com.mivaro.mobile.epa.logonpwdmanager.net.RlpHttp;

import java.util.HashMap;
import java.util.Map;

/**
 * The open SDK's registration-free sign-up on the phonepad service: an account is opened for the session's number;
 * a number that already has one is told apart, so it can sign in instead.
 */
public class RegisterService {

    /** The number already has an account. */
    public static final String ACCOUNT_EXISTS = "2001";

    public interface RegisterCallback {
        void onRegisterSuccess();

        void onRegisterFail(String code, String msg);
    }

    public void register(String account, String deviceId, String clientIp, final RegisterCallback callback) {
        Map<String, String> form = new HashMap<>();
        form.put("account", account);
        form.put("deviceId", deviceId);
        form.put("clientIp", clientIp);
        RlpHttp.post("opensdk/autoRegister.do", form, new SmsService.Outcome() {
            @Override
            protected void onSuccess() {
                callback.onRegisterSuccess();
            }

            @Override
            protected void onFail(String code, String msg) {
                callback.onRegisterFail(code, msg);
            }
        });
    }
}
