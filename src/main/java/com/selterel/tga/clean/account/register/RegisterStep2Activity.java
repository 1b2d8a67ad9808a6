/*
 * Shows the second registration step: it collects a nickname, a password and a repeated password,
 * and submits them with phoneNum through presenter.register. phoneNum is filled from the launch
 * Intent by QtRegisterStep2Activity.inject during initComponent. The presenter reports back
 * through RegisterView. showError and showHint write into tv_error_hint, clearError empties it,
 * showLoading and hideLoading show and dismiss a dialog, and onRegisterSuccess closes the screen.
 * Editing any of the three inputs clears the hint.
 */
package com.selterel.tga.clean.account.register;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.utils.click.ClickGuard;
import com.selterel.utils.android.ViewUtils;

public class RegisterStep2Activity extends MvpActivity implements RegisterView {
    /**
     * createPresenter returns this field. While it is null, onClick and submitRegistration do
     * nothing.
     */
    RegisterPresenter presenter;
    /**
     * Null unless the launch arguments carried a phone number. It is passed to register as it is.
     */
    String phoneNum;

    @BindView(R.id.btn_complete)
    Button btn_complete;

    @BindView(R.id.et_nickName)
    EditText et_nickName;

    @BindView(R.id.et_password)
    EditText et_password;

    @BindView(R.id.et_rePwd)
    EditText et_rePwd;

    @BindView(R.id.tv_error_hint)
    TextView tv_error_hint;

    @Override
    public BasePresenter2 createPresenter() {
        return getRegisterPresenter();
    }


    @Override
    public void showError(String error) {
        tv_error_hint.setText(error);
    }

    @Override
    public void clearError() {
        tv_error_hint.setText("");
    }

    @Override
    public void onRegisterSuccess() {
        finish();
    }

    @Override
    public void showHint(String hint) {
        tv_error_hint.setText(hint);
    }

    @Override
    public void showLoading() {
        DialogUtil.show(this, null, true);
    }

    @Override
    public void hideLoading() {
        DialogUtil.dismiss();
    }

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
        // Runs after the subcomponent has injected. It reads getIntent(), so the activity must
        // already hold its launch Intent.
        QtRegisterStep2Activity.inject(this);
    }

    public RegisterPresenter getRegisterPresenter() {
        return presenter;
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_register_step2);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.btn_complete})
    public void onClick(View view) {
        // Fast repeat taps and a missing presenter both end the handler before anything is
        // submitted.
        if (ClickGuard.isFastClick() || ViewUtils.isNull(presenter)) {
            return;
        }

        switch (view.getId()) {
            case R.id.btn_complete:
                submitRegistration();
                break;
            default:
                break;
        }
    }

    private void submitRegistration() {
        // The values go to the presenter untrimmed and unchecked. Comparing the password with its
        // repeat is left to the presenter.
        String nickname = et_nickName.getText().toString();
        String password = et_password.getText().toString();
        String rePwd = et_rePwd.getText().toString();
        if (!ViewUtils.isNull(presenter)) {
            presenter.register(phoneNum, nickname, password, rePwd);
        }
    }


    @Override
    protected void afterCreate() {
        super.afterCreate();
        TextWatcher txtWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // One watcher is shared by all three fields. It clears the hint before each edit
                // is applied, so an error disappears as soon as the user types.
                tv_error_hint.setText("");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        et_nickName.addTextChangedListener(txtWatcher);
        et_password.addTextChangedListener(txtWatcher);
        et_rePwd.addTextChangedListener(txtWatcher);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
