/*
 * Runs a two-step flow to set or reset the exchange password. The first page of the ViewSwitcher
 * takes an SMS code. Once the presenter reports it valid, the returned smsToken is kept and the
 * switcher moves to the password page, whose submit sends the new password with that token. The
 * presenter answers through the ResetExchangeXCoinPwdView callbacks. Verify and reset requests
 * show a shared loading dialog and disable their button, and their callbacks dismiss it; a
 * set-mode flag from the arguments changes only the title.
 */
package com.selterel.tga.clean.personal.pay;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.coreviews.CountDownTextView;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.activity.MvpActivity;

public class ResetExchangeXCoinPwdActivity extends MvpActivity implements ResetExchangeXCoinPwdView {

    @BindView(R.id.stepViewSwitcher)
    ViewSwitcher stepViewSwitcher;

    @BindView(R.id.phoneNumTipTv)
    TextView phoneNumTipTv;
    @BindView(R.id.edit_vercode)
    EditText editVercode;
    @BindView(R.id.verifyCodeClearBtn)
    ImageView verifyCodeClearBtn;
    @BindView(R.id.countdownTv)
    CountDownTextView countdownTv;
    @BindView(R.id.btn_next)
    Button btnNext;

    @BindView(R.id.resetXCoinPwdEdit)
    EditText resetXCoinPwdEdit;
    @BindView(R.id.pwdVisibleIv)
    ImageView pwdVisibleIv;
    @BindView(R.id.completeResetXCoinBtn)
    Button completeResetXCoinBtn;

    private ProgressDialog loadingDialog;

    ResetExchangeXCoinPwdPresenter presenter;

    /**
     * Null until onVerifySuccess stores a token; the password submit sends whatever this holds.
     */
    String smsToken;
    /**
     * Set mode can arrive directly as isSetMode or as the string setModeFlag; initData parses the
     * string only while isSetMode is still false.
     */
    String setModeFlag;
    boolean isSetMode;


    @Override
    public void initComponent() {
        createSubComponent().inject(this);
    }

    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    public ResetExchangeXCoinPwdPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_reset_xcoin_pwd);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        QtResetExchangeXCoinPwdActivity.applyArgs(this);

        // Boolean.parseBoolean gives true only for "true" in any letter case, so any other flag
        // text leaves set mode off.
        if (!TextUtils.isEmpty(setModeFlag) && !isSetMode) {
            isSetMode = Boolean.parseBoolean(setModeFlag);
        }

        if (isSetMode) {
            getTitleBar().setTitleText(R.string.set_exchange_xcoin_pwd);
        } else {
            getTitleBar().setTitleText(R.string.reset_exchange_xcoin_pwd);
        }

        String phoneNum = ((ResetExchangeXCoinPwdPresenter) presenter).getUser().getPhoneNum();
        // Masks the six characters at indexes 3 to 8: for "12345678901" the slice "456789" gives
        // "123******01". replace swaps every occurrence of that slice, and substring throws when
        // the number has fewer than 9 characters.
        String phoneNumMask = phoneNum.replace(phoneNum.substring(3, 9), "******");
        phoneNumTipTv.setText(Html.fromHtml(getString(R.string.phone_number_tip, phoneNumMask)));

        stepViewSwitcher.setInAnimation(this, R.anim.slide_left_in);
        stepViewSwitcher.setOutAnimation(this, R.anim.slide_left_out);

        editVercode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // INVISIBLE keeps the clear button's space in the layout, so the field does not
                // shift as text appears.
                if (TextUtils.isEmpty(editable)) {
                    verifyCodeClearBtn.setVisibility(View.INVISIBLE);
                } else {
                    verifyCodeClearBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        // A successful send starts the countdown in onSendCodeSuccess; a failed one only shows a
        // toast.
        countdownTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.sendCode();
            }
        });

        pwdVisibleIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selected means visible, which gives plain number input; otherwise the
                // number-password variation hides the digits. The cursor is put back at the end
                // after each switch.
                boolean isSelected = !pwdVisibleIv.isSelected();
                pwdVisibleIv.setSelected(isSelected);
                if (isSelected) {
                    resetXCoinPwdEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    resetXCoinPwdEdit.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
                }
                resetXCoinPwdEdit.setSelection(resetXCoinPwdEdit.getText().length());
            }
        });
    }


    @OnClick({R.id.btn_next, R.id.verifyCodeClearBtn, R.id.completeResetXCoinBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next://下一步，验证短信验证码
                String code = editVercode.getText().toString().trim();
                // An empty code is flagged on the field and nothing is sent, so no dialog appears
                // and the button stays enabled.
                if (TextUtils.isEmpty(code)) {
                    editVercode.setError(getString(R.string.sms_verify_code_empty_error));
                    editVercode.requestFocus();
                    return;
                }
                //验证短信验证码
                showLoading();
                // Stays disabled until showError or onVerifySuccess re-enables it, which blocks a
                // second request while one is pending.
                btnNext.setEnabled(false);
                presenter.verifyCode(code);

                break;
            case R.id.verifyCodeClearBtn:
                editVercode.setText("");
                break;
            case R.id.completeResetXCoinBtn:
                String pwd = resetXCoinPwdEdit.getText().toString().trim();
                // An empty password is flagged the same way, with no request and no dialog.
                if (TextUtils.isEmpty(pwd)) {
                    resetXCoinPwdEdit.setError(getString(R.string.input_exchange_pwd_hint));
                    resetXCoinPwdEdit.requestFocus();
                    return;
                }
                //重置、设置新密码
                showLoading();
                // Re-enabled by onResetPwdFailed or onResetPwdSuccess.
                completeResetXCoinBtn.setEnabled(false);
                // Passes the token stored by onVerifySuccess, or null if that callback never ran.
                presenter.resetPwd(pwd, smsToken);
                break;
            default:
                break;
        }
    }

    /**
     * Creates the dialog on first use and reuses it afterwards; show is skipped while it is
     * already visible.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            loadingDialog.setMessage(getString(R.string.loading));
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }


    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    @Override
    public void onSendCodeSuccess() {

        // Callbacks can arrive after the activity starts finishing; isFinishing keeps them from
        // touching views or showing toasts then.
        if (isFinishing()) {
            return;
        }
        com.selterel.coreviews.dialog.ToastUtil.showToast(this, R.string.msg_send_success);
        countdownTv.startCountDown();
    }

    @Override
    public void onSendCodeFailed() {

        if (isFinishing()) {
            return;
        }
        com.selterel.coreviews.dialog.ToastUtil.showToast(this, R.string.msg_send_failed);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {

        // The dialog is dismissed before the isFinishing check, so it is closed even while the
        // activity is finishing.
        hideLoading();

        if (isFinishing()) {
            return;
        }

        // Only btnNext is re-enabled here. Error code 700007 puts the message on the code field
        // and focuses it; any other code shows the message as a toast.
        btnNext.setEnabled(true);
        if (700007 == errorCode) {
            editVercode.setError(errorMsg);
            editVercode.requestFocus();
        } else {
            com.selterel.coreviews.dialog.ToastUtil.showMessage(this, errorMsg);
        }
    }

    @Override
    public void onVerifySuccess(String smsToken) {

        hideLoading();

        if (isFinishing()) {
            return;
        }

        btnNext.setEnabled(true);
        // The token is stored before showNext, so the password step finds it ready.
        this.smsToken = smsToken;
        stepViewSwitcher.showNext();
    }

    @Override
    public void onResetPwdFailed() {

        hideLoading();

        if (isFinishing()) {
            return;
        }

        completeResetXCoinBtn.setEnabled(true);
        com.selterel.coreviews.dialog.ToastUtil.showToast(this, R.string.complete_reset_pwd_failed, Toast.LENGTH_LONG);
    }

    @Override
    public void onResetPwdSuccess() {

        hideLoading();

        if (isFinishing()) {
            return;
        }
        completeResetXCoinBtn.setEnabled(true);
        com.selterel.coreviews.dialog.ToastUtil.showToast(this, R.string.complete_reset_pwd_success, Toast.LENGTH_LONG);
        // After a successful reset the activity closes.
        finish();
    }

    @Override
    public String getClassName() {
        return "uc";
    }
}
