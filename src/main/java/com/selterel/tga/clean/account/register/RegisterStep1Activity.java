/*
 * First registration screen: it reuses the shared phone and verification-code flow with the
 * REGISTER request type, sets the title, and on success opens the second step with the phone
 * number.
 */
package com.selterel.tga.clean.account.register;

import android.os.Bundle;

import com.selterel.basedomain.entity.ReqType;
import com.selterel.coreviews.dialog.DialogUtils;
import com.selterel.tga.R;
import com.selterel.tga.clean.account.vercode.AbstractVerCodeActivity;

public class RegisterStep1Activity extends AbstractVerCodeActivity {

    @Override
    protected ReqType getReqType() {
        return ReqType.REGISTER;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getTitleBar().setTitleText(R.string.register);
    }

    @Override
    public void attachView() {
        // Must inject the presenter, because the base class calls `sendVerCode` right after this
        // and dereferences it without a null check.
        getComponent().inject(this);
    }

    @Override
    public void showLoading() {
        DialogUtils.showLoading(this, null, true);
    }

    @Override
    public void hideLoading() {
        DialogUtils.hideLoading();
    }

    @Override
    public void showError(String msg) {
        // Error type 1 is passed through; the base `showError(int, String)` ignores the type and
        // only shows the text.
        showError(1, msg);
    }

    @Override
    public void goToNextStep(String phoneNum, String verCode) {
        QtRegisterStep2Activity.getInstance().setPhoneNum(phoneNum).start(this);
        // Finishing removes this screen from the back stack, so back from step 2 does not return
        // here.
        finish();
    }
}
