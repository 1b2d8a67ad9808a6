/*
 * Runs the first registration step: phone entry plus a human-verification mode that the presenter
 * picks through loadVerifyMode and reports back via showSlideVerify, showCodeVerify or
 * switchToPhoneOnly. verifyMode and verifyToken are the shared state: slide mode takes its token
 * from the drag ticket, and code mode gets it from CodeView.validate when Next is tapped. Next
 * checks the phone, completes verification, then calls requestCode; the presenter answers with
 * goToInputPass, which starts the password screen, with showError, or with the already-registered
 * and existing-login dialogs. Through ActivityTracker and login statuses on flowManager, this
 * screen also decides on close whether SLoginActivity stays open.
 */
package com.selterel.account.sregister;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.account.base.activity.MvpActivity;
import com.selterel.account.base.mvp.BasePresenter2;
import com.selterel.account.constant.BindConstants.AgreementConfig;
import com.selterel.account.init.AccountInitializer;
import com.selterel.account.entity.AccountDeviceInfo;
import com.selterel.account.event.CloseRegisterEvent;
import com.selterel.account.event.LoginRequestEvent;
import com.selterel.account.event.PhoneSwitchEvent;
import com.selterel.account.manager.AccountManager;
import com.selterel.account.navigator.AccountNavigator;
import com.selterel.account.slidingbutton.SlidingButtonLayout;
import com.selterel.account.slogin.SLoginActivity;
import com.selterel.account.util.AccountPages;
import com.selterel.account.util.SimpleTextWatcher;
import com.selterel.utils.common.DeviceUtils;
import com.selterel.account.view.CodeView;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;
import com.selterel.tga.tracker.ActivityTracker;
import com.selterel.utils.android.ActivityUtil;
import com.selterel.utils.click.ClickUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SRegisterActivity extends MvpActivity implements RegisterView {

    @BindView(R.id.edit_phone_num) EditText edit_phone_num;
    @BindView(R.id.btn_next) TextView btn_next;

    @BindView(R.id.codeView) CodeView codeView;
    @BindView(R.id.slideButton) SlidingButtonLayout slideButton;

    RegisterPresenter presenter;
    AccountNavigator navigator;
    /**
     * Receives setLoginStatus calls on CloseRegisterEvent and in onDestroy; onDestroy null-checks
     * it.
     */
    AccountManager flowManager;

    /**
     * Kept in a field because showCodeVerify also attaches it to codeView, so typing a code
     * re-evaluates the Next button.
     */
    TextWatcher phoneWatcher;

    /**
     * Stays -1 until the presenter picks a mode. At -1 updateNextButton leaves Next disabled, and
     * clickNextStep would send the request without any verification step.
     */
    private int verifyMode = -1;
    /**
     * Empty means no verification has passed yet. It is filled by the slide ticket or the validate
     * token, and resetSlideVerify clears it in slide mode.
     */
    private String verifyToken = "";
    /**
     * Set only by CloseRegisterEvent; onDestroy reads it to decide whether SLoginActivity should
     * be finished as well.
     */
    private boolean registerDone = false;

    @Override public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override public void initComponent() {
        buildComponent().inject(this);
    }

    @Override public String getPageName() {
        return AccountPages.REGISTER;
    }

    public RegisterPresenter getPresenter() {
        return presenter;
    }

    @Override protected void initLayout() {
        setContentView(com.selterel.account.R.layout.ac_activity_suning_register);
    }

    @OnClick(R.id.btn_next) public void clickNextStep(View view) {
        // Rapid repeat taps are dropped, and an invalid phone from checkPhone stops here before
        // any verification runs.
        if (ClickUtil.isFastClick()) {
            return;
        }
        ActivityUtil.hideKeyboard(this);
        boolean legal = presenter.checkPhone(edit_phone_num.getText().toString());
        if (!legal) {
            return;
        }
        if (TextUtils.isEmpty(verifyToken) && verifyMode == 1) { //如果是滑块验证，必须先验证通过才可以
            DialogUtil.showTip(this, "请按住滑块移动到最右边");
            return;
        }
        // Loading is shown before the asynchronous validate call. On failure it is hidden again
        // and a tip is shown; on success the token is stored and the request goes out, leaving the
        // dialog for goToInputPass or showError to close.
        if (verifyMode == 2) {
            showLoading();
            codeView.validate(new CodeView.ValidateListener() {
                @Override public void onValidated(boolean success, String token) {
                    if (!success) {
                        hideLoading();
                        DialogUtil.showTip(activity, activity.getString(com.selterel.account.R.string.verification_code_error));
                        return;
                    }
                    verifyToken = token;
                    sendVerification();
                }
            });
        } else {
            sendVerification();
        }
    }

    /**
     * Sends the current field text with the token and the mode; in phone-only mode the token is
     * normally empty.
     */
    private void sendVerification() {
        presenter.requestCode(edit_phone_num.getText().toString(), verifyToken, verifyMode);
    }

    @Override protected void onPause() {
        super.onPause();
        ActivityUtil.hideSoftInput(edit_phone_num, this);
    }

    /**
     * Enables Next only with an 11-character phone plus, in code mode, a non-empty code, or in
     * slide mode, a ticket. For example, mode 1 with 11 characters but no ticket stays disabled.
     * The length check counts characters and does not check that they are digits.
     */
    private void updateNextButton() {
        if (verifyMode == 2) {
            if (codeView.getCode().length() > 0 && edit_phone_num.getText().toString().length() == 11) {
                btn_next.setEnabled(true);
                return;
            }
        } else if (verifyMode == 1 && !TextUtils.isEmpty(verifyToken)) {
            if (edit_phone_num.getText().toString().length() == 11) {
                btn_next.setEnabled(true);
                return;
            }
        } else if (verifyMode == 0 && edit_phone_num.getText().toString().length() == 11) {
            btn_next.setEnabled(true);
            return;
        }
        btn_next.setEnabled(false);
    }

    @Override protected void initPageData(Bundle bundle) {
        // Initialization runs before the watcher and keyboard are set up and before the presenter
        // is asked for the verify mode, whose callbacks decide which widget appears.
        AccountInitializer.getInstance().init();
        phoneWatcher = new PhoneWatcher();
        edit_phone_num.addTextChangedListener(phoneWatcher);
        ActivityUtil.showSoftInput(edit_phone_num, this);

        presenter.loadVerifyMode();

        slideButton.setOnFinshDragListener(new SlidingButtonLayout.OnDragFinishListener() {
            // A finished drag stores its ticket as the token and re-evaluates Next, so the button
            // can enable without further typing.
            @Override public void onDragFinish(String ticket) {
                SRegisterActivity.this.verifyToken = ticket;
                updateNextButton();
            }
        });
    }

    /**
     * In code mode an error also clears the entered code, so the user must enter a new one before
     * retrying.
     */
    @Override public void showError(String msg) {
        DialogUtil.showTip(this, msg);
        DialogUtil.hideProgress();
        resetCodeView();
    }

    void resetCodeView() {
        if (verifyMode == 2) {
            codeView.resetCode();
        }
    }

    /**
     * Reads the phone from the field when this callback runs, not the value sent with requestCode,
     * and forwards the current token and the device info from the presenter.
     */
    @Override public void goToInputPass(AccountDeviceInfo deviceInfo) {
        DialogUtil.hideProgress();
        RegisterRequestBuilder.builder().phone(edit_phone_num.getText().toString())
                .verifyToken(verifyToken)
                .deviceInfo(deviceInfo)
                .start(this);
    }

    /**
     * Sets status 4 and then 1, in that order, then finishes. registerDone is set first so that
     * onDestroy sees it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEventMainThread(CloseRegisterEvent event) {
        registerDone = true;
        flowManager.setLoginStatus(4);
        flowManager.setLoginStatus(1);
        finish();
    }

    /**
     * If no SLoginActivity is running, status 3 is set. If one is running and registration
     * completed, it is finished too; otherwise it is left open.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        if(flowManager != null) {
            if (!ActivityTracker.isActivityRunning(SLoginActivity.class.getSimpleName())) {
                flowManager.setLoginStatus(3);
            } else if (registerDone) {
                ActivityTracker.finishActivity(SLoginActivity.class);
            }
        }
    }

    /**
     * Shows progress only when DialogUtil.canShowProgress allows it.
     */
    @Override public void showLoading() {
        if (DialogUtil.canShowProgress()) {
            DialogUtil.showProgress(this, null, true);
        }
    }

    /**
     * Dismisses every dialog shown through DialogUtil, not only the progress dialog.
     */
    private void hideLoading() {
        DialogUtil.dismissAll();
    }

    /**
     * Skips only when both the slider and the code view are already visible; otherwise it switches
     * to mode 1 and shows the slider, without hiding the code view.
     */
    @Override public void showSlideVerify() {
        if (slideButton.getVisibility() != View.VISIBLE || codeView.getVisibility() != View.VISIBLE) {
            verifyMode = 1;
            slideButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * In code mode only the code is reset and the token is kept. In slide mode the slider and
     * token are cleared and Next is re-evaluated, which disables it. Other modes do nothing.
     */
    @Override public void resetSlideVerify() {
        if (verifyMode == 2) {
            codeView.resetCode();
        } else if (verifyMode == 1) {
            slideButton.reset();
            verifyToken = "";
            updateNextButton();
        }
    }

    /**
     * Phone-only mode needs just an 11-character phone, and the button state is refreshed at once.
     */
    @Override public void switchToPhoneOnly() {
        verifyMode = 0;
        updateNextButton();
    }

    @Override
    public void showCodeVerify() {
        // Uses the same visibility check as showSlideVerify. It gives the code view the device
        // UUID and attaches phoneWatcher, so code edits re-evaluate Next.
        if (slideButton.getVisibility() != View.VISIBLE || codeView.getVisibility() != View.VISIBLE) {
            verifyMode = 2;
            String uuid = DeviceUtils.getUuid(activity);
            codeView.setUUID(uuid);
            codeView.addCodeWatcher(phoneWatcher);
            codeView.setVisibility(View.VISIBLE);
        }
    }

    @Override public void showRegisteredDialog() {
        // Both dialogs first dismiss progress, hide the keyboard and reset the code view. On
        // confirm, login opens only if no SLoginActivity is running (passing 0 here and 1 in
        // showLoginExistsDialog), then this screen finishes and an event carries the phone number.
        DialogUtil.dismissAll();
        ActivityUtil.hideSoftInput(edit_phone_num, this);
        resetCodeView();
        navigator.showRegisteredDialog(this, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (!ActivityTracker.isActivityRunning(SLoginActivity.class.getSimpleName())) {
                    navigator.openLogin(SRegisterActivity.this, AgreementConfig.loginType, AgreementConfig.loginTag, 0, edit_phone_num.getText().toString());
                }
                finish();
                EventBus.getDefault().post(new PhoneSwitchEvent(edit_phone_num.getText().toString()));
            }
        });
    }

    @Override public void showLoginExistsDialog() {
        DialogUtil.dismissAll();
        ActivityUtil.hideSoftInput(edit_phone_num, this);
        resetCodeView();
        navigator.showLoginExistsDialog(this, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (!ActivityTracker.isActivityRunning(SLoginActivity.class.getSimpleName())) {
                    navigator.openLogin(SRegisterActivity.this, AgreementConfig.loginType, AgreementConfig.loginTag, 1, edit_phone_num.getText().toString());
                }
                finish();
                EventBus.getDefault().post(new LoginRequestEvent(edit_phone_num.getText().toString()));
            }
        });
    }

    /**
     * Used for both the phone field and the code view; it calls super first and then refreshes the
     * Next button on every change.
     */
    class PhoneWatcher extends SimpleTextWatcher {

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            updateNextButton();
        }
    }
}
