package com.mivaro.mobile.epa.opensdk.activity;

import com.mivaro.mobile.epa.kits.util.ToastUtil;
import com.mivaro.mobile.epa.opensdk.data.ImageCodeInfo;
import com.mivaro.mobile.epa.opensdk.service.PwdAuthService;

/**
 * The account's sign-in info is kept under the number typed, and an image code is shown when it asks for one.
 */
class AccountPwdQueryCallback implements PwdAuthService.AuthQueryCallback {

    private final OpenAuthAccountPwdActivity activity;

    AccountPwdQueryCallback(OpenAuthAccountPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQuerySuccess(ImageCodeInfo info) {
        activity.userInfoMap.put(activity.accountEdit.getText().toString().trim(), info);
        OpenAuthAccountPwdActivity.showImageCodeIfRequired(activity, info);
        AccountPwdTextWatcher.updateDragFlag(activity);
    }

    @Override
    public void onQueryFail(String msg) {
        ToastUtil.show(msg);
    }
}
