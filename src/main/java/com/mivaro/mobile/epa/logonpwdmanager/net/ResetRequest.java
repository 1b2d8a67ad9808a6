package com.mivaro.mobile.epa.logonpwdmanager.net;

import android.os.Bundle;

import com.mivaro.mobile.epa.logonpwdmanager.RLPPwdManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets the new logon password, under the session the method query gave and the verified method.
 */
public class ResetRequest {

    public interface ResetCallback {
        void onSuccess();

        void onFail(String responseCode, String responseMsg);

        void onNeedLogon();
    }

    public void resetPwd(String newPwd, Bundle extras, final ResetCallback callback) {
        Map<String, String> form = new HashMap<>();
        form.put("newPwd", newPwd);
        form.put("session", RLPPwdManager.getInstance().getPwdSecret());
        form.put("code", extras.getString("code"));
        form.put("deviceId", extras.getString("deviceId"));
        form.put("source", extras.getString("source"));
        form.put("sessionJson", extras.getString("sessionJson"));
        RlpHttp.post("rlp/resetPwd.do", form, new RlpHttp.Outcome() {
            @Override
            protected void onSuccess() {
                callback.onSuccess();
            }

            @Override
            protected void onNeedLogon() {
                callback.onNeedLogon();
            }

            @Override
            protected void onFail(String code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }
}
