package com.mivaro.mobile.epa.opensdk.service;

import com.mivaro.mobile.epa.logonpwdmanager.net.RlpHttp;
import com.mivaro.mobile.epa.opensdk.data.ImageCodeInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The open SDK's password sign-in on the phonepad service: the user-info query tells whether the account must also
 * answer an image code, and authenticate checks the account's password (with that code and its uuid).
 */
public class PwdAuthService {

    public interface AuthQueryCallback {
        void onQuerySuccess(ImageCodeInfo info);

        void onQueryFail(String msg);
    }

    public interface AuthResultCallback {
        void onAuthSuccess();

        void onAuthFail(String msg);
    }

    public void queryUserInfo(String mobileNo, String deviceId, String clientIp, final AuthQueryCallback callback) {
        Map<String, String> form = new HashMap<>();
        form.put("mobileNo", mobileNo);
        form.put("deviceId", deviceId);
        form.put("clientIp", clientIp);
        RlpHttp.post("opensdk/queryUserInfo.do", form, new RlpHttp.Answer() {
            @Override
            public void onAnswer(JSONObject answer) {
                if (answer != null && RlpHttp.SUCCESS.equals(answer.optString("responseCode"))) {
                    callback.onQuerySuccess(ImageCodeInfo.from(answer));
                } else {
                    callback.onQueryFail(answer == null ? "网络异常" : answer.optString("responseMsg"));
                }
            }
        });
    }

    public void authenticate(String mobileNo, String pwd, String imageCode, String uuid, String authParam,
            String deviceId, String clientIp, final AuthResultCallback callback) {
        Map<String, String> form = new HashMap<>();
        form.put("mobileNo", mobileNo);
        form.put("password", pwd);
        form.put("imageCode", imageCode);
        form.put("uuid", uuid);
        form.put("authParam", authParam);
        form.put("deviceId", deviceId);
        form.put("clientIp", clientIp);
        RlpHttp.post("opensdk/pwdAuth.do", form, new SmsService.Outcome() {
            @Override
            protected void onSuccess() {
                callback.onAuthSuccess();
            }

            @Override
            protected void onFail(String code, String msg) {
                callback.onAuthFail(msg);
            }
        });
    }
}
