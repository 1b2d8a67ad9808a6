package com.mivaro.mobile.epa.logonpwdmanager.net;

import com.mivaro.mobile.epa.logonpwdmanager.util.DeviceInfo;
import com.mivaro.mobile.epa.logonpwdmanager.util.UserInfoHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Finds the user of an account alias (not signed in) and keeps it in UserInfoHolder.
 */
public class UserInfoRequest {

    public interface UserInfoCallback {
        void onSuccess();

        void onFail(String responseCode, String responseMsg);
    }

    public void queryUserInfo(String alias, final UserInfoCallback callback) {
        Map<String, String> form = new HashMap<>();
        form.put("alias", alias);
        form.put("deviceId", DeviceInfo.getDeviceId());
        RlpHttp.post("rlp/queryUserInfo.do", form, new RlpHttp.Answer() {
            @Override
            public void onAnswer(JSONObject answer) {
                if (answer == null) {
                    callback.onFail("", "网络异常");
                } else if (RlpHttp.SUCCESS.equals(answer.optString("responseCode"))) {
                    UserInfoHolder.set(answer.optString("userNo"), answer.optString("userName"),
                            answer.optString("mobileNo"), answer.optString("idNo"));
                    callback.onSuccess();
                } else {
                    callback.onFail(answer.optString("responseCode"), answer.optString("responseMsg"));
                }
            }
        });
    }
}
