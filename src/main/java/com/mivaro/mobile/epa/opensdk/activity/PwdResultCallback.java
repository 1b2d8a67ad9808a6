package com.mivaro.mobile.epa.opensdk.activity;

import com.mivaro.mobile.epa.kits.util.ToastUtil;
import com.mivaro.mobile.epa.kits.view.LoadingManager;
import com.mivaro.mobile.epa.opensdk.service.PwdAuthService;

/**
 * A password that passes ends the sign-in: the open SDK's caller hears of it and the page closes with OK. A failure
 * is told, the slider goes back, and the sign-in info is asked again (it may now want an image code).
 */
class PwdResultCallback implements PwdAuthService.AuthResultCallback {

    private final OpenAuthPwdActivity activity;

    PwdResultCallback(OpenAuthPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthSuccess() {
        AccountPwdResultCallback.signedIn(activity);
    }

    @Override
    public void onAuthFail(String msg) {
        LoadingManager.getInstance().dismiss();
        ToastUtil.show(msg);
        activity.slidingLayout.reset();
        activity.imageCodeInfo = null;
        activity.loadImageCode(activity.imageCodeView);
    }
}
