package com.mivaro.mobile.epa.logonpwdmanager.request;

import com.mivaro.mobile.epa.logonpwdmanager.net.RlpHttp;
import com.mivaro.mobile.epa.logonpwdmanager.util.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Changes the signed-in account's logon password, proven by the current one.
 */
public class PwdResetRequest {

    public interface PwdResetCallback {
        void onSuccess();

        void onFailure(String code, String msg);

        void onNeedLogon();
    }

    public void resetPwd(String oldPwd, String newPwd, final PwdResetCallback callback) {
        Map<String, String> form = new HashMap<>();
        form.put("account", DeviceInfo.getAccount());
        form.put("oldPwd", oldPwd);
        form.put("newPwd", newPwd);
        form.put("deviceId", DeviceInfo.getDeviceId());
        RlpHttp.post("rlp/modifyPwd.do", form, new RlpHttp.Outcome() {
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
                callback.onFailure(code, msg);
            }
        });
    }
}
