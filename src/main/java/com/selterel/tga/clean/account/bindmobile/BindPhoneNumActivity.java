/*
 * Screen for binding a phone number through the shared verification-code flow, with request type
 * BINDPHONE. Its two extras are copied from the launch intent in attachView by
 * QtBindPhoneNumActivity.bindExtras, after component injection. initData and afterCreate read
 * them. A given number appears locked in the phone field, and orientation follows isLandscape.
 * Success shows a toast, returns RESULT_OK and finishes.
 */
package com.selterel.tga.clean.account.bindmobile;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.selterel.basedomain.entity.ReqType;
import com.selterel.tga.R;
import com.selterel.tga.clean.account.vercode.AbstractVerCodeActivity;
import com.selterel.coreviews.dialog.DialogUtil;
import com.qtinject.andjump.api.QtInject;

@QtInject
public class BindPhoneNumActivity extends AbstractVerCodeActivity {
    @QtInject
    String phoneNumber;
    @QtInject
    boolean isLandscape;

    @Override
    protected ReqType getReqType() {
        return ReqType.BINDPHONE;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getTitleBar().setTitleText(R.string.bind_phone);
        btnNext.setText(R.string.bind);
        // A preset number is shown and locked. A null or empty one leaves the field editable.
        if (!TextUtils.isEmpty(phoneNumber)) {
            editPhone.setText(phoneNumber);
            editPhone.setEnabled(false);
        }
    }

    @Override
    public void attachView() {
        getComponent().inject(this);
        QtBindPhoneNumActivity.bindExtras(this);
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        // Portrait is forced when the extra is absent, because the flag then defaults to false.
        if (isLandscape){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void showLoading() {
        DialogUtil.showLoading(BindPhoneNumActivity.this, null, true);
    }

    @Override
    public void hideLoading() {
        DialogUtil.dismissLoading();
    }

    @Override
    public void onError(String errorMessage) {
        showError(errorMessage);
    }

    @Override
    public void onSuccess(String message, String tips) {
        DialogUtil.showToast(BindPhoneNumActivity.this, "绑定手机成功");
        // RESULT_OK tells a caller that used startForResult that the binding succeeded.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
