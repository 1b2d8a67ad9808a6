/*
 * Full-screen activity for binding a phone number, reusing AbstractVerCodeActivity with the
 * BINDPHONE request type. When phone is non-empty, the number is prefilled and locked. The
 * orientation is fixed by the landscape flag. A successful bind returns RESULT_OK and finishes the
 * activity, and destroying the activity routes the bind result action to AccountProvider.
 */
package com.selterel.account.bind;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.selterel.account.R;
import com.selterel.account.entity.ReqType;
import com.selterel.account.vercode.AbstractVerCodeActivity;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.core.ServiceInit;
import com.selterel.tga.core.router.RouterRequest;

public class BindPhoneNumActivity extends AbstractVerCodeActivity {

    String phone;

    boolean landscape;

    @Override
    protected ReqType getReqType() {
        return ReqType.BINDPHONE;
    }

    @Override
    protected void initPageData(Bundle savedInstanceState) {
        getTitleBar().setTitleText(R.string.bind_phone);
        btnNext.setText(R.string.bind);
        // A non-empty phone is shown and the field is disabled, so only the code can be entered.
        if (!TextUtils.isEmpty(phone)) {
            editPhone.setText(phone);
            editPhone.setEnabled(false);
        }
        // Data loads only when the presenter was injected; otherwise the page stays idle.
        if (presenter2 != null)
            presenter2.loadData();
    }

    @Override
    public void initComponent() {
        buildComponent().inject(this);
        // Runs after the component injection, so both inject calls act on the same instance.
        com.qtinject.andjump.api.DebugFlags.inject(this);
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // Called after super.initExtra so the flag is read only once the base has handled the
        // extras.
        if (landscape)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void showLoading() {
        DialogUtil.showLoading(this, null, true);
    }

    @Override
    public void hideLoading() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showError(String msg) {
        // Any general error is shown as a phone-field error (type 1) rather than as a toast.
        showFieldError(1, msg);
    }

    @Override
    public void onBindSuccess(String bindPhone, String vercode) {
        DialogUtil.showToast(this, "绑定手机成功");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, so the result action fires whether or not the bind succeeded.
        ServiceInit.getInstance()
                .route(new RouterRequest.Builder().provider("AccountProvider").action("bind_phone_result_action").build()
                );
    }
}
