/*
 * Base screen for entering a phone number and an SMS verification code, whose subclasses choose
 * the request type through getReqType. Views are bound by AbstractVerCodeActivity_ViewBinding;
 * onViewsReady then makes the countdown view request a code and clears the error hint whenever
 * either field is edited. initPageData relabels the next button for BINDPHONE and initialises the
 * presenter, which drives the flow back through the VerCodeView callbacks such as startCountDown,
 * showError, clearError and onSendSuccess. A passed Geetest check, delivered as an EventBus event
 * on the main thread, resumes with the current phone number, and the next button validates both
 * fields before calling verify.
 */
package com.selterel.account.vercode;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.account.base.activity.MvpActivity;
import com.selterel.account.base.presenter.BasePresenter2;
import com.selterel.account.entity.ReqType;
import com.selterel.account.event.GeetestPassedEvent;
import com.selterel.account.util.PhoneUtil;
import com.selterel.coreviews.CountDownTextView;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;
import com.selterel.utils.android.ActivityUtil;
import com.selterel.utils.click.ClickGuard;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des: MVP 框架下封装的发送短信的基类 {@link ReqType}
 *
 */

public abstract class AbstractVerCodeActivity extends MvpActivity implements VerCodeView {

    /**
     * Read by createPresenter and every presenter call; the countdown click and initPageData check
     * it for null first.
     */
    protected VerCodePresenter presenter;

    @BindView(R.id.btn_next)
    protected Button btnNext;

    @BindView(R.id.edit_phone_num)
    protected EditText editPhone;

    @BindView(R.id.edit_vercode)
    protected EditText editVercode;

    @BindView(R.id.tv_countdown)
    protected CountDownTextView tvCountDown;
    /**
     * Holds the latest error message from showError; emptied by clearError and whenever either
     * input starts to change.
     */
    @BindView(R.id.tv_error_hint)
    TextView tvErrorHint;

    @BindView(R.id.tv_tips)
    protected TextView tvTips;


    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    protected void initLayout() {
        setContentView(com.selterel.account.R.layout.ac_activity_vercode);
    }

    /**
     * Decides which kind of SMS request sendVerCode makes and whether the next button is
     * relabelled.
     */
    protected abstract ReqType getReqType();

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        // Tapping the countdown asks for a code for whatever number is typed, without validating
        // it here.
        tvCountDown.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String phoneNum = editPhone.getText().toString();
                        if (presenter != null) {
                            presenter.requestVerCode(phoneNum);
                        }
                    }
                });

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing in beforeTextChanged makes the hint disappear as soon as either field
                // starts to change.
                tvErrorHint.setText("");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        editPhone.addTextChangedListener(watcher);
        editVercode.addTextChangedListener(watcher);
    }


    @Override
    protected void initPageData(Bundle savedInstanceState) {
        // For phone binding the button text changes; other request types keep the layout's text.
        if (getReqType() == ReqType.BINDPHONE) {
            btnNext.setText("验证");
        }

        // init runs after the button label is set, so the presenter starts with the page already
        // prepared.
        if (presenter != null) {
            presenter.init();
        }

    }

    /**
     * Forwards to the presenter with this screen's request type.
     */
    public void sendVerCode() {
        presenter.sendVerCode(getReqType());
    }

    public VerCodePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onSendSuccess() {
        DialogUtil.showToastRes(this, com.selterel.account.R.string.msg_send_success);
    }

    /**
     * Runs on the main thread, so it can read editPhone directly; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGeetestPassed(GeetestPassedEvent event) {
        if (event != null) {
            presenter.onGeetestPassed(editPhone.getText().toString());
        }
    }


    /**
     * The generated binding already debounces this click, and ClickGuard.isFastClick adds a
     * further filter.
     */
    @OnClick(com.selterel.account.R.id.btn_next)
    void onClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == com.selterel.account.R.id.btn_next) {
            String phone = editPhone.getText().toString();
            String verCode = editVercode.getText().toString();
            // Checks run in order, empty phone, phone format, then empty code, and stop at the
            // first failure with a toast, so verify receives only a well-formed phone and a
            // non-empty code.
            if (TextUtils.isEmpty(phone)) {
                DialogUtil.showToast(this, "未填写手机号码");
                return;
            }
            if (!PhoneUtil.isPhoneNumber(phone)) {
                DialogUtil.showToast(this, "手机号码格式不正确");
                return;
            }

            if (TextUtils.isEmpty(verCode)) {
                DialogUtil.showToast(this, "未填写验证码");
                return;
            }

            // Hides the keyboard, then verifies with the fields read again, which hold the values
            // just checked.
            ActivityUtil.hideKeyboard(this);
            presenter.verify(editPhone.getText().toString(), editVercode.getText().toString());
        }
    }

    @Override
    public void startCountDown() {
        tvCountDown.start();
    }

    /**
     * The code is not used; only the message is shown in the hint.
     */
    @Override
    public void showError(int code, String message) {
        tvErrorHint.setText(message);
    }

    @Override
    public void clearError() {
        tvErrorHint.setText("");
    }

}
