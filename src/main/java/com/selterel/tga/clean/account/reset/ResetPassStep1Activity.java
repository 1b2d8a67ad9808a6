/*
 * Password-reset step one built on the shared verification-code screen with the FORGET request
 * type. When a valid number was injected, the number is locked in: the editable field is filled
 * but hidden and a masked copy is shown instead. A verified code moves on to step two with both
 * the code and the number.
 */
package com.selterel.tga.clean.account.reset;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selterel.basedomain.entity.ReqType;
import com.selterel.coreviews.dialog.DialogUtils;
import com.selterel.tga.R;
import com.selterel.tga.clean.account.vercode.AbstractVerCodeActivity;
import com.selterel.utils.android.StreamUtils;

public class ResetPassStep1Activity extends AbstractVerCodeActivity {

    @BindView(R.id.tv_phonenum)
    TextView tvPhoneNum;
    /**
     * Package-private so `QtResetPassStep1Activity.inject` can write it before `initData` runs.
     */
    String phoneNum;

    @Override
    protected ReqType getReqType() {
        return ReqType.FORGET;
    }

    /**
     * Does not call the base `initData`, so it starts the presenter itself and skips the base
     * class's REGISTER and BINDPHONE branches.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The hidden edit box still holds the number because the base click handler reads the
        // phone from `editPhone`, not from the masked label.
        if (!TextUtils.isEmpty(phoneNum) && StreamUtils.isPhoneNumber(phoneNum)) {
            editPhone.setText(phoneNum);
            editPhone.setVisibility(View.GONE);
            tvPhoneNum.setText(StreamUtils.maskPhoneNumber(phoneNum));
            tvPhoneNum.setVisibility(View.VISIBLE);
        }
        getTitleBar().setTitleText(R.string.reset_pass);
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void attachView() {
        getComponent().inject(this);
    }

    @Override
    public void goToNextStep(String phoneNum, String verCode) {
        // Unlike registration, both the code and the number go to the next step.
        QtResetPassStep2Activity.getInstance().setVerCode(verCode).setPhoneNum(phoneNum).start(this);
        finish();
    }

    @Override
    public void showError(String msg) {
        showError(1, msg);
    }

    @Override
    public void showLoading() {
        DialogUtils.showLoading(this, null, true);
    }

    @Override
    public void hideLoading() {
        DialogUtils.dismiss();
    }
}
