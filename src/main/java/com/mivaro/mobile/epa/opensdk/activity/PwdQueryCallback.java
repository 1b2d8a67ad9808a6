package com.mivaro.mobile.epa.opensdk.activity;

import com.mivaro.mobile.epa.kits.util.ToastUtil;
import com.mivaro.mobile.epa.opensdk.data.ImageCodeInfo;
import com.mivaro.mobile.epa.opensdk.service.PwdAuthService;

/**
 * The session account's sign-in info is kept, and an image code is shown when it asks for one.
 */
class PwdQueryCallback implements PwdAuthService.AuthQueryCallback {

    private final OpenAuthPwdActivity activity;

    PwdQueryCallback(OpenAuthPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQuerySuccess(ImageCodeInfo info) {
        activity.imageCodeInfo = info;
        OpenAuthPwdActivity.showImageCodeIfRequired(activity);
    }

    @Override
    public void onQueryFail(String msg) {
        ToastUtil.show(msg);
    }
}
