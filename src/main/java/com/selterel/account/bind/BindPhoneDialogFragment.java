/*
 * Dialog for binding a phone number with an SMS-style verification code. Clicks and text input go
 * to BindPhonePresenter, which reports back through the VerCodeView callbacks: loading, field
 * errors, send success, countdown and bind success. Every dismissal routes a
 * bind_phone_result_action request to AccountProvider, and it cancels the binding unless a bind
 * succeeded and the presenter agrees a cancel is needed. The dialog width follows orientation,
 * both when it is first shown and on configuration changes.
 */
package com.selterel.account.bind;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.account.base.fragment.BaseDialogFragment2;
import com.selterel.account.base.mvp.BasePresenter2;
import com.selterel.account.entity.ReqType;
import com.selterel.account.navigator.AccountNavigator;
import com.selterel.account.vercode.VerCodeView;
import com.selterel.coreviews.CountDownTextView;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;
import com.selterel.tga.core.ServiceInit;
import com.selterel.tga.core.router.RouterRequest;

public class BindPhoneDialogFragment extends BaseDialogFragment2 implements VerCodeView {

    @BindView(R.id.edit_phone_num)
    EditText editPhoneNum;

    @BindView(R.id.edit_vercode)
    EditText editVercode;

    @BindView(R.id.tv_countdown)
    CountDownTextView tvCountdown;

    @BindView(R.id.phoneInputClearBtn)
    ImageView phoneInputClearBtn;

    @BindView(R.id.verifyCodeClearBtn)
    ImageView verifyCodeClearBtn;

    AccountNavigator component;

    BindPhonePresenter presenter;


    public BindPhoneDialogFragment() {
        // The style is set in the constructor so it is already in place when the dialog is
        // created.
        setStyle(STYLE_NORMAL, com.selterel.account.R.style.BindPhoneDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the flag is already false throughout the base class's
        // onCreate.
        applyBaseStyle = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BasePresenter2 createPresenter() {
        // Returns whatever the presenter field holds at call time, so it is non-null only if
        // injection has already assigned it.
        return getPresenter();
    }


    protected BindPhonePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return com.selterel.account.R.layout.ac_fragment_force_bind_phone_dialog;
    }

    @Override
    public void inject() {
        getComponent().inject(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        tvCountdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is trimmed; the null check makes a tap before injection do nothing.
                String phoneNum = editPhoneNum.getText().toString().trim();
                if (BindPhoneDialogFragment.this.presenter != null)
                    BindPhoneDialogFragment.this.presenter.sendVerCode(phoneNum);
            }
        });

        editPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each clear button is visible only while its field holds text, and hides again
                // once the field is emptied.
                if (TextUtils.isEmpty(editable)) {
                    phoneInputClearBtn.setVisibility(View.GONE);
                } else {
                    phoneInputClearBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        editVercode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable)) {
                    verifyCodeClearBtn.setVisibility(View.GONE);
                } else {
                    verifyCodeClearBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The request type must be set before loadData so the presenter loads for binding.
        presenter.setReqType(ReqType.BINDPHONE);
        presenter.loadData();
    }

    @Override
    public void showLoading() {
        DialogUtil.showLoading(getContext(), "", true);
    }

    @Override
    public void hideLoading() {
        DialogUtil.hideLoading();
    }

    @Override
    public void showFieldError(int type, String errorMessage) {
        // Type 1 marks the phone field and type 2 the code field, each with focus moved there; any
        // other type is ignored.
        switch (type) {
            case 1:
                editPhoneNum.setError(errorMessage);
                editPhoneNum.requestFocus();
                break;
            case 2:
                editVercode.setError(errorMessage);
                editVercode.requestFocus();
                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String msg) {
        DialogUtil.showToast(getContext(), msg);
    }

    @Override
    public void onVerifyStart() {

    }

    @Override
    public void onBindSuccess(String bindPhone, String vercode) {
        DialogUtil.showToast(getContext(), com.selterel.account.R.string.bind_phone_success_toast);
        presenter.saveBindPhone(bindPhone);
        // Set before dismiss() because onDismiss reads it to decide whether to cancel the binding.
        bindSuccess = true;
        dismiss();
    }

    @Override
    public void showSendSuccess() {
        DialogUtil.showToast(getContext(), com.selterel.account.R.string.msg_send_success);
    }

    @Override
    public void startCountdown() {
        tvCountdown.start();
    }

    @OnClick({R.id.phoneInputClearBtn, R.id.verifyCodeClearBtn, R.id.cancelBindPhoneBtn, R.id.bindPhoneBtn})
    public void onClick(View view) {
        int id = view.getId();
        if (id == com.selterel.account.R.id.phoneInputClearBtn) {
            editPhoneNum.setText("");
        } else if (id == com.selterel.account.R.id.verifyCodeClearBtn) {
            editVercode.setText("");
        } else if (id == com.selterel.account.R.id.cancelBindPhoneBtn) {
            // Cancels explicitly before dismissing; onDismiss then checks shouldCancelBind again.
            presenter.cancelBind();
            dismiss();
        } else if (id == com.selterel.account.R.id.bindPhoneBtn) {
            String phoneNum = editPhoneNum.getText().toString().trim();
            String verCode = editVercode.getText().toString().trim();
            presenter.bindPhone(phoneNum, verCode);
        }
    }

    /**
     * Stays false until onBindSuccess; a dismissal while false may trigger cancelBind.
     */
    private boolean bindSuccess;

    /**
     * 关闭时通知绑定结果；未绑定成功时取消绑定
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Routed on every dismissal, whether the bind succeeded, was cancelled or the dialog was
        // closed another way.
        ServiceInit.getInstance()
                .route(getContext(), new RouterRequest.Builder().provider("AccountProvider").action("bind_phone_result_action").build()
                );
        if (!bindSuccess && presenter.shouldCancelBind())
            presenter.cancelBind();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        adjustWidth(isLandscape);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isLandscape = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        adjustWidth(isLandscape);
    }

    private void adjustWidth(boolean isLandscape) {
        // Returns early until the dialog's window exists, which is why the first call waits for
        // onActivityCreated.
        if (getDialog() == null || getDialog().getWindow() == null)
            return;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int windowWidth;
        if (isLandscape) {
            // Adding 0.5 rounds to the nearest pixel: on a 1080 px wide screen, landscape gives
            // 540, and portrait gives (int)(907.2 + 0.5) = 907.
            windowWidth = (int) ((screenWidth * 0.5f) + 0.5f);
        } else {
            windowWidth = (int) ((screenWidth * 0.84f) + 0.5f);
        }
        getDialog().getWindow().setLayout(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
