package com.mivaro.mobile.epa.logonpwdmanager.net;

import com.mivaro.mobile.epa.logonpwdmanager.model.MethodsResult;
import com.mivaro.mobile.epa.logonpwdmanager.model.VerifyMethod;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Asks which ways the user may prove the account is theirs (type "0" retrieve, "1" reset).
 */
public class LogonRequest {

    public interface LogonCallback {
        void onNetError();

        void onSuccess(MethodsResult result);

        void onFail(String responseCode, String responseMsg);
    }

    public void queryMethods(String userNo, String deviceId, String type, String alias, final LogonCallback callback) {
        Map<String, String> form = new HashMap<>();
        form.put("userNo", userNo);
        form.put("deviceId", deviceId);
        form.put("type", type);
        form.put("alias", alias);
        RlpHttp.post("rlp/queryMethods.do", form, new RlpHttp.Answer() {
            @Override
            public void onAnswer(JSONObject answer) {
                if (answer == null) {
                    callback.onNetError();
                } else if (RlpHttp.SUCCESS.equals(answer.optString("responseCode"))) {
                    MethodsResult result = new MethodsResult();
                    result.session = answer.optString("session");
                    JSONArray methods = answer.optJSONArray("methods");
                    for (int i = 0; methods != null && i < methods.length(); i++) {
                        VerifyMethod method = new VerifyMethod();
                        method.code = methods.optJSONObject(i).optString("code");
                        method.name = methods.optJSONObject(i).optString("name");
                        result.methods.add(method);
                    }
                    callback.onSuccess(result);
                } else {
                    callback.onFail(answer.optString("responseCode"), answer.optString("responseMsg"));
                }
            }
        });
    }
}
