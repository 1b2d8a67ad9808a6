package com.selterel.login;

import com.selterel.login.data.OauthUserInfo;

import java.util.HashMap;

/**
 * Outcome of a third-party sign-in started through LoginApi.
 */
public interface LoginCallback {
    void onCancel();

    void onError(Throwable t);

    void onComplete(OauthUserInfo userInfo, HashMap<String, Object> res);
}
