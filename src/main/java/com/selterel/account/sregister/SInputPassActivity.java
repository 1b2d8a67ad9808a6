/*
 * Runs the second registration step: it tells the user that an SMS code went to phoneNumber,
 * collects that code and a password, and hands both to the presenter with referCode and
 * deviceInfo. The submit button's enabled state depends on the agreed flag and on both fields
 * being non-empty, and it is recomputed on every edit and on every agreement toggle. The presenter
 * answers through the InputPassView callbacks: showLoading and showError, submitNickname to
 * continue, or showRegisterDialog and showLoginDialog, whose confirm button closes this screen and
 * SRegisterActivity and posts an event carrying the phone number. Agreement titles and links are
 * read from the shared static AgreementConfig.agreements, with entry 0 for the first agreement
 * view and entry 1 for the second.
 */
package com.selterel.account.sregister;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.account.base.activity.MvpActivity;
import com.selterel.account.base.mvp.BasePresenter2;
import com.selterel.account.constant.BindConstants.AgreementConfig;
import com.selterel.account.entity.AccountDeviceInfo;
import com.selterel.account.event.CloseRegisterEvent;
import com.selterel.account.event.LoginRequestEvent;
import com.selterel.account.event.PhoneSwitchEvent;
import com.selterel.account.navigator.AccountNavigator;
import com.selterel.account.nickname.NicknameBuilder;
import com.selterel.account.util.NetworkChecker;
import com.selterel.account.util.SimpleTextWatcher;
import com.selterel.coreviews.CountDownTextView;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.utils.android.ActivityUtil;
import com.selterel.utils.android.LogUtil2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SInputPassActivity extends MvpActivity implements InputPassView {

    @BindView(R.id.edit_pass) EditText edit_pass;
    @BindView(R.id.edit_code) EditText edit_code;
    @BindView(R.id.btn_submit) TextView btn_submit;

    @BindView(R.id.tv_countdown) CountDownTextView tv_countdown;

    @BindView(R.id.iv_pass_eye) ImageView iv_pass_eye;
    @BindView(R.id.iv_approve_sel) ImageView iv_approve_sel;
    @BindView(R.id.tv_yigou_agreement) TextView tv_yigou_agreement;
    @BindView(R.id.tv_yifubao_agreement) TextView tv_yifubao_agreement;

    /**
     * Neither field is assigned in this class; the inject call in initComponent is the only shown
     * path that can fill them, so they must not be used before it runs.
     */
    RegisterPassPresenter presenter;
    AccountNavigator navigator;

    /**
     * Passed unchanged to register and resendCode and never assigned in this class, so it may
     * reach the presenter as null.
     */
    AccountDeviceInfo deviceInfo;

    @BindView(R.id.tv_register_tip) TextView tv_register_tip;

    /**
     * Used in the tip text, in register and resendCode, and in the events posted from the dialogs;
     * the shown code never reassigns it after this initializer.
     */
    String phoneNumber = "123";
    String referCode = "";

    private boolean passVisible;
    /**
     * Starts true, so the agreement counts as accepted until the user taps the checkbox; submit
     * refuses to register while it is false.
     */
    private boolean agreed = true;

    /**
     * Returns the injected presenter, which is still null if this is called before initComponent.
     */
    @Override public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    public RegisterPassPresenter getPresenter() {
        return presenter;
    }

    @Override public void initComponent() {
        buildComponent().inject(this);
        com.qtinject.andjump.api.DebugFlags.inject(this);
    }

    @Override protected void initLayout() {
        setContentView(com.selterel.account.R.layout.ac_activity_input_pass);
    }

    @Override protected void initPageData(Bundle bundle) {
        // Focus and the keyboard go to the code field first, and the resend countdown starts as
        // soon as the page opens.
        ActivityUtil.showSoftInput(edit_code, this);

        // One watcher serves both fields, because the submit state depends on both of them.
        InputWatcher watcher = new InputWatcher();
        edit_pass.addTextChangedListener(watcher);
        edit_code.addTextChangedListener(watcher);

        tv_register_tip.setText("短信验证码已发送到" + phoneNumber);
        tv_countdown.startCountDown();

        // Titles fall back to the layout text when data is missing. For example, with a single
        // entry only agreement1 is set, agreement2 stays null, and the second view keeps its
        // default text.
        String agreement1 = null;
        String agreement2 = null;
        if (AgreementConfig.agreements != null && AgreementConfig.agreements.data != null && AgreementConfig.agreements.data.size() > 0) {
            agreement1 = AgreementConfig.agreements.data.get(0).name;
            if (AgreementConfig.agreements.data.size() > 1) {
                agreement2 = AgreementConfig.agreements.data.get(1).name;
            }
        }
        if (!TextUtils.isEmpty(agreement1)) {
            tv_yigou_agreement.setText(agreement1);
        }
        if (!TextUtils.isEmpty(agreement2)) {
            tv_yifubao_agreement.setText(agreement2);
        }
    }

    @OnClick({R.id.btn_submit, R.id.tv_countdown, R.id.iv_pass_eye, R.id.iv_approve_sel, R.id.tv_yigou_agreement, R.id.tv_yifubao_agreement}) public void clickToView(View view) {
        // Dispatches on the clicked view's id, so every view bound to this handler must match one
        // of the branches below.
        final int id = view.getId();
        if (id == com.selterel.account.R.id.btn_submit) {
            // The network check runs before the agreement check; each failure shows a tip and
            // returns without calling the presenter.
            if (!NetworkChecker.get(this).isAvailable()) {
                DialogUtil.showTip(this, com.selterel.account.R.string.ac_net_error);
                return;
            }
            if (!agreed) {
                DialogUtil.showTip(this, "您还未同意协议");
                return;
            }
            // Raw field text is sent without trimming; any format checks are left to the
            // presenter.
            String vcode = edit_code.getText().toString();
            String pwd = edit_pass.getText().toString();
            presenter.register(phoneNumber, vcode, pwd, referCode, deviceInfo);
        } else if (id == com.selterel.account.R.id.iv_pass_eye) {
            togglePasswordVisibility();
        } else if (id == com.selterel.account.R.id.iv_approve_sel) {
            toggleAgreement();
        } else if (id == com.selterel.account.R.id.tv_countdown) {
            presenter.resendCode(phoneNumber, deviceInfo, referCode);
            // The countdown restarts immediately after the resend call, whatever the request's
            // outcome.
            tv_countdown.restartCountDown();
        } else if (id == com.selterel.account.R.id.tv_yigou_agreement) {
            // A null agreements object is only logged. Otherwise a null or empty data list leaves
            // url empty, so nothing opens.
            if (AgreementConfig.agreements == null) {
                LogUtil2.log("协议没有拿到");
            } else {
                String url = "";
                if (AgreementConfig.agreements != null && AgreementConfig.agreements.data != null && AgreementConfig.agreements.data.size() > 0) {
                    url = AgreementConfig.agreements.data.get(0).link;
                }
                if (!TextUtils.isEmpty(url)) {
                    navigator.navigate(this, url, false, null, "", false);
                }
            }
        } else if (id == com.selterel.account.R.id.tv_yifubao_agreement) {
            if (AgreementConfig.agreements == null) {
                LogUtil2.log("协议没有拿到");
            } else {
                String url = "";
                // The second agreement needs at least two entries; with only one, url stays empty
                // and the click does nothing.
                if (AgreementConfig.agreements != null && AgreementConfig.agreements.data != null && AgreementConfig.agreements.data.size() > 1) {
                    url = AgreementConfig.agreements.data.get(1).link;
                }
                if (!TextUtils.isEmpty(url)) {
                    navigator.navigate(this, url, false, null, "", false);
                }
            }
        }
    }

    /**
     * Flips agreed, swaps the checkbox image to match, and then re-evaluates the submit button, so
     * unchecking disables it at once.
     */
    private void toggleAgreement() {
        agreed = !agreed;
        iv_approve_sel.setImageResource(agreed ? com.selterel.account.R.mipmap.btn_register_agree
                : com.selterel.account.R.mipmap.btn_register_disagree);
        updateSubmitState();
    }

    /**
     * HideReturnsTransformationMethod shows the password as plain text and
     * PasswordTransformationMethod masks it. The cursor is then moved to the end of any existing
     * text, so typing continues after the last character.
     */
    private void togglePasswordVisibility() {
        passVisible = !passVisible;
        if (passVisible) {
            iv_pass_eye.setImageResource(com.selterel.account.R.mipmap.btn_register_visible);
            edit_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            iv_pass_eye.setImageResource(com.selterel.account.R.mipmap.btn_register_invisible);
            edit_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        String password = edit_pass.getText().toString();
        if (password.length() > 0) {
            edit_pass.setSelection(password.length());
        }
    }

    /**
     * Progress is hidden after the tip, so a failed request does not leave the loading dialog up.
     */
    @Override public void showError(String msg) {
        DialogUtil.showTip(this, msg);
        DialogUtil.hideProgress();
    }

    /**
     * Continues to the nickname screen with the nickname from the presenter; this activity stays
     * open until a CloseRegisterEvent arrives.
     */
    @Override public void submitNickname(String nickname) {
        NicknameBuilder.builder().nickname(nickname).start(this);
        DialogUtil.hideProgress();
    }

    /**
     * Finishes on any CloseRegisterEvent delivered here; SRegisterActivity reacts to the same
     * event, so both screens close together.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(CloseRegisterEvent event) {
        finish();
    }

    @Override public void showLoading() {
        DialogUtil.showProgress(this, null, true);
    }

    @Override public void showRegisterDialog() {
        // dismissAll removes the progress dialog before the registered dialog appears. Confirming
        // closes this screen and SRegisterActivity, then posts PhoneSwitchEvent with the phone
        // number.
        DialogUtil.dismissAll();
        navigator.showRegisteredDialog(this, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
                ActivityTracker.finishActivity(SRegisterActivity.class);
                EventBus.getDefault().post(new PhoneSwitchEvent(phoneNumber));
            }
        });
    }

    @Override public void showLoginDialog() {
        // Same sequence as showRegisterDialog, except that confirming posts LoginRequestEvent
        // instead.
        DialogUtil.dismissAll();
        navigator.showLoginExistsDialog(this, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
                ActivityTracker.finishActivity(SRegisterActivity.class);
                EventBus.getDefault().post(new LoginRequestEvent(phoneNumber));
            }
        });
    }

    /**
     * Unchecking the agreement always disables the button. Otherwise both fields must be
     * non-empty: for example, a code "1234" with an empty password keeps it disabled.
     */
    private void updateSubmitState() {
        if (!agreed) {
            btn_submit.setEnabled(false);
        } else if (!TextUtils.isEmpty(edit_pass.getText().toString())
                && !TextUtils.isEmpty(edit_code.getText().toString())) {
            btn_submit.setEnabled(true);
        } else {
            btn_submit.setEnabled(false);
        }
    }

    /**
     * Overrides only onTextChanged, so every keystroke in either field re-runs updateSubmitState.
     */
    class InputWatcher extends SimpleTextWatcher {

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitState();
        }
    }
}
