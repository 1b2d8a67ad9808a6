/*
 * Second reset-password screen. It takes the phone and code passed in by QtResetPassStep2Activity
 * and reads the new password twice from two fields. When the complete button is tapped it hands
 * all four values to ResetPassPresenter. The presenter reports back through the ResetPassView
 * callbacks, which show or dismiss dialogs and close the screen on success.
 */
package com.selterel.tga.clean.account.reset;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.utils.android.ActivityUtil;

public class ResetPassStep2Activity extends MvpActivity implements ResetPassView {

    @BindView(R.id.edit_pass)
    EditText editPass;
    @BindView(R.id.edit_rePass)
    EditText edit_rePass;

    ResetPassPresenter resetPassPresenter;

    private String password;
    String phone;

    String code;

    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Copies only the phone and code flagged as set in the launching Intent; otherwise these
        // fields keep their current values.
        QtResetPassStep2Activity.fillActivity(this);
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_reset_pass_step2);
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
    }


    @Override
    public void initComponent() {
        createSubComponent().inject(this);
    }

    @OnClick({R.id.btn_complete})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_complete:
                ActivityUtil.hideKeyboard(this);
                password = editPass.getText().toString();
                // The presenter gets both raw field texts, so comparing password with its
                // confirmation is left to it.
                resetPassPresenter.resetPass(phone, editPass.getText().toString(), edit_rePass.getText().toString(), code);
                break;
        }
    }

    @Override
    public void onResetSuccess() {
        DialogUtil.show(this, getString(R.string.success_reset_pass));
        // The screen closes as soon as the success message is shown.
        finish();
    }

    @Override
    public void showMessage(String msg) {
        DialogUtil.show(this, msg);
    }

    @Override
    public void hideLoading() {
        DialogUtil.dismiss();
    }

    @Override
    public void showLoading() {
        // The false argument is passed so this loading dialog differs from the plain message
        // dialogs; hideLoading dismisses it.
        DialogUtil.show(this, getString(R.string.loading), false);
    }

    public ResetPassPresenter getPresenter() {
        return resetPassPresenter;
    }

}
