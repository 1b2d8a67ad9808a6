package com.selviren.liveroom.base.http.params;

import android.text.TextUtils;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.model.UserModel;

import java.util.Map;
import java.util.TreeMap;

/**
 * GET requests of the platform servers. Every request carries a timestamp, and when the host's
 * UserModel signs the parameters (encryptContent over the sorted parameters), the signature is
 * sent as "sign".
 */
public class PluGetParamHandler extends BaseParamHandler {

    @Override
    protected String requestType() {
        return "get";
    }

    @Override
    protected void handleParams(Map<String, String> params) {
        if (!params.containsKey("timestamp")) {
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        }
        UserModel user = userModel();
        if (user != null) {
            String sign = user.encryptContent(new TreeMap<>(params));
            if (!TextUtils.isEmpty(sign)) {
                params.put("sign", sign);
            }
        }
    }

    private static UserModel userModel() {
        try {
            return YoyoExt.getInstance().getUserModel();
        } catch (NullPointerException notInitialized) {
            return null;
        }
    }
}
