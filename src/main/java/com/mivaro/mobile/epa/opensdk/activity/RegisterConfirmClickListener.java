package com.mivaro.mobile.epa.opensdk.activity;

import android.view.View;

import com.mivaro.mobile.epa.kits.util.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.util.ToastUtil;
import com.mivaro.mobile.epa.opensdk.SdkContext;
import com.mivaro.mobile.epa.opensdk.data.SdkSession;

/**
 * Confirm opens an account for the session's number, under the loading dialog; an invalid account is told instead.
 */
class RegisterConfirmClickListener implements View.OnClickListener {

    private final OpenAutoRegisterActivity activity;

    RegisterConfirmClickListener(OpenAutoRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.accountValid) {
            ToastUtil.show("您输入的账号不正确，请退出重新输入");
            return;
        }
        OpenAutoRegisterActivity.showLoadingDialog(activity);
        activity.registerService.register(SdkSession.getAccount(),
                DeviceInfoUtil.getDeviceId(SdkContext.getContext()),
                DeviceInfoUtil.getClientIp(SdkContext.getContext()), activity.registerCallback);
    }
}
