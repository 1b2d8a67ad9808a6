package com.mivaro.mobile.epa.opensdk.activity;

import android.app.Activity;

import com.mivaro.mobile.epa.kits.util.ToastUtil;
import com.mivaro.mobile.epa.kits.view.LoadingManager;
import com.mivaro.mobile.epa.opensdk.ResultCallback;
import com.mivaro.mobile.epa.opensdk.service.PwdAuthService;

/**
 * A password that passes ends the sign-in: the open SDK's caller hears of it and the page closes with OK. A failure
 * is told, the slider goes back, and the account's sign-in info is asked again (it may now want an image code).
 */
class AccountPwdResultCallback implements PwdAuthService.AuthResultCallback {

    private final OpenAuthAccountPwdActivity activity;

    AccountPwdResultCallback(OpenAuthAccountPwdActivity activity) {
        this.activity = activity;
    }

    /** The sign-in is done: the caller hears of it and the page closes with OK. */
    static void signedIn(Activity activity) {
        LoadingManager.getInstance().dismiss();
        ResultCallback.report(true, "");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onAuthSuccess() {
        signedIn(activity);
    }

    @Override
    public void onAuthFail(String msg) {
        LoadingManager.getInstance().dismiss();
        ToastUtil.show(msg);
        activity.slidingLayout.reset();
        activity.userInfoMap.remove(activity.accountEdit.getText().toString().trim());
        activity.loadImageCode(activity.imageCodeView);
    }
}
