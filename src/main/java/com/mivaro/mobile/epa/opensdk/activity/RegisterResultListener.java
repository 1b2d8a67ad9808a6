package com.mivaro.mobile.epa.opensdk.activity;

import com.mivaro.mobile.epa.kits.util.ToastUtil;
import com.mivaro.mobile.epa.opensdk.service.RegisterService;

/**
 * An account opened ends the sign-in: the open SDK's caller hears of it and the page closes with OK. A number that
 * already has an account signs in with its password instead; any other failure is told.
 */
class RegisterResultListener implements RegisterService.RegisterCallback {

    private final OpenAutoRegisterActivity activity;

    RegisterResultListener(OpenAutoRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegisterSuccess() {
        OpenAutoRegisterActivity.dismissLoadingDialog(activity);
        AccountPwdResultCallback.signedIn(activity);
    }

    @Override
    public void onRegisterFail(String code, String msg) {
        OpenAutoRegisterActivity.dismissLoadingDialog(activity);
        ToastUtil.show(msg);
        if (RegisterService.ACCOUNT_EXISTS.equals(code)) {
            OpenAutoRegisterActivity.startAccountPwdActivity(activity);
        }
    }
}
