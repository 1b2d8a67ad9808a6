/*
 * Drives the phone-and-password login form, whose extra check depends on loginMode. A blurred
 * non-empty phone field, a LoginRequestEvent or resetLoginMode calls presenter.checkAccount, and
 * the LoginView2 callbacks showPasswordLogin, showSlider and showCodeLogin set the mode. Together,
 * loginMode and verifyCode decide when the login button is enabled and what attemptLogin does
 * before presenter.login. Outcomes arrive through showError, onLoginSuccess or
 * showUnregisteredDialog, and the last of these posts a PhoneSwitchEvent for SLoginActivity.
 */
package com.selterel.account.slogin;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qtinject.andjump.api.DebugFlags;
import com.selterel.account.R;
import com.selterel.account.base.fragment.BaseFragment2;
import com.selterel.account.base.mvp.BasePresenter2;
import com.selterel.account.constant.BindConstants;
import com.selterel.account.event.LoginRequestEvent;
import com.selterel.account.event.PhoneSwitchEvent;
import com.selterel.account.manager.AccountManager;
import com.selterel.account.navigator.AccountNavigator;
import com.selterel.account.util.AccountPages;
import com.selterel.utils.common.DeviceUtils;
import com.selterel.account.slidingbutton.SlidingButtonLayout;
import com.selterel.tga.view.ClearEditText;
import com.selterel.account.view.CodeView;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.utils.click.ClickGuard;
import com.selterel.utils.android.ActivityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuningLoginFragment extends BaseFragment2 implements TextWatcher, LoginView2 {
    @BindView(R.id.edit_phone_num)
    ClearEditText editPhoneNum;
    @BindView(R.id.edit_pass)
    EditText editPass;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.codeView)
    CodeView codeView;
    @BindView(R.id.slideButton)
    SlidingButtonLayout slideButton;

    LoginPresenter presenter;

    AccountManager accountManager;

    AccountNavigator navigator;

    String phone;

    /**
     * Tracks the phone field's focus so onTextChanged only touches its clear icon while that field
     * has focus.
     */
    private boolean phoneFocused;

    //-1:初始态，0:普通模式,登录需要填写账号密码,1:滑动防水墙,2:验证码模式
    private int loginMode = -1;
    /**
     * Holds the slider result or, after code validation, its returned message. It is sent with
     * every login and cleared when the slider is shown or reset again.
     */
    private String verifyCode = "";

    @Override
    protected BasePresenter2 createPresenter() {
        // Hands the base class the same presenter field that initDependencies fills through the
        // component.
        return getPresenter();
    }

    @Override
    public void initDependencies() {
        getComponent().inject(this);
        DebugFlags.register(this);
    }

    protected LoginPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initViews() {
        editPhoneNum.addTextChangedListener(this);
        editPass.addTextChangedListener(this);
        editPhoneNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                phoneFocused = b;
                // The view binding's unbind nulls editPhoneNum, hence the check; an empty number
                // skips both the mode reset and the icon update.
                if (editPhoneNum != null) {
                    String phoneNum = editPhoneNum.getText().toString();
                    if (!TextUtils.isEmpty(phoneNum)) {
                        if (!b) {
                            //失去焦点时需要重置登录状态，并且取消防水墙组件的验证状态
                            loginMode = -1;
                            codeView.setVisibility(View.GONE);
                            slideButton.setVisibility(View.GONE);
                            // loginMode stays -1 until one of the show callbacks sets it again,
                            // and until then updateLoginButton never enables the button.
                            presenter.checkAccount(phoneNum);
                        }
                        if (b) {
                            editPhoneNum.setClearIconVisible(phoneNum.length() > 0);
                        } else {
                            editPhoneNum.setClearIconVisible(false);
                        }
                    }
                }
            }
        });

        presenter.init();
        //初始化验证码的相关监听
        codeView.init();
        // Registers this fragment as the code watcher, so code edits can reach the same
        // updateLoginButton path as the text fields.
        codeView.addCodeWatcher(this);
        slideButton.setOnFinshDragListener(new SlidingButtonLayout.OnDragFinishListener() {
            @Override
            public void onDragFinish(String code) {
                // Finishing the drag stores the slider result and re-evaluates the button, which
                // in mode 1 is enabled once verifyCode is non-empty.
                verifyCode = code;
                updateLoginButton();
            }
        });

        // Setting the prefilled phone fires onTextChanged; focus then moves to the password field.
        if (!TextUtils.isEmpty(phone)) {
            editPhoneNum.setText(phone);
            editPass.requestFocus();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_activity_suning_login;
    }

    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forgetPwd})
    public void clickView(View v) {
        if (v.getId() == R.id.btn_login) {
            // Tracking happens before the ClickGuard check in attemptLogin, so fast repeated
            // clicks are still counted.
            AccountPages.trackLabel(1);
            attemptLogin();
        } else if (v.getId() == R.id.tv_register) {
            navigator.openRegister(activity, BindConstants.AgreementConfig.openGeetest,
                    BindConstants.AgreementConfig.registerUrl);
        } else if (v.getId() == R.id.tv_forgetPwd) {
            navigator.openPasswordDialog(activity, BindConstants.PasswordDialogType.FORGET_PASSWORD,
                    false, "忘记密码", "", false);
        }
    }

    private void attemptLogin() {
        // Drops rapid repeats before any validation or login call.
        if (ClickGuard.isFastClick()) {
            return;
        }
        ActivityUtil.hideKeyboard(activity);
        // Returns without logging in when validateInput rejects the phone and password pair.
        if (!presenter.validateInput(editPhoneNum.getText().toString(),
                editPass.getText().toString())) {
            return;
        }

        // Branch trace: mode 0 logs in at once; mode 1 without a slider result shows a prompt;
        // mode 2 validates the typed code first; every other case, such as mode -1 or mode 1 with
        // verifyCode set, falls through to the final doLogin with the current verifyCode.
        if (loginMode == 0 || loginMode == 0) {
            //普通登录,可以直接登录
            doLogin();
        } else if (TextUtils.isEmpty(verifyCode) && loginMode == 1) {
            //判断是否进行了滑动操作，未进行滑动的提示是，不允许进行登录
            DialogUtil.showMessage(activity, "请按住滑块移动到最右边");
        } else if (loginMode == 2) {
            //验证码，需要先验证用户输入的验证码正确与否，需要判断是否输入为空
            if (TextUtils.isEmpty(codeView.getCode())) {
                DialogUtil.showMessage(activity, "请输入验证码");
            } else {
                // Loading is shown before the check; on success it stays up through doLogin until
                // showError or onLoginSuccess dismisses it.
                showLoading();
                codeView.validate(new CodeView.ValidateListener() {
                    @Override
                    public void onValidated(boolean result, String msg) {
                        if (!result) {
                            DialogUtil.dismissLoading();
                            DialogUtil.showMessage(activity, activity.getString(R.string.verification_code_error));
                        } else {
                            // The validator's message replaces verifyCode and is sent as the third
                            // argument of the login.
                            verifyCode = msg;
                            doLogin();
                        }
                    }
                });
            }
        } else {
            doLogin();
        }
    }

    private void doLogin() {
        presenter.login(editPhoneNum.getText().toString(),
                editPass.getText().toString(), verifyCode);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s can come from either field; the clear icon follows it only while the phone field is
        // focused.
        if (phoneFocused) {
            editPhoneNum.setClearIconVisible(s.length() > 0);
        }
        updateLoginButton();
    }

    private void updateLoginButton() {
        String phoneNum = editPhoneNum.getText().toString();
        String password = editPass.getText().toString();
        // Only empty fields disable the button; in mode -1, or in mode 1 or 2 without a slider
        // result or code, the enabled state is left as it was.
        if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(password)) {
            btnLogin.setEnabled(false);
        } else if (loginMode == 2 && !TextUtils.isEmpty(codeView.getCode())) {
            //验证码模式，需要判断是否输入为空
            btnLogin.setEnabled(true);
        } else if (loginMode == 1 && !TextUtils.isEmpty(verifyCode)) {
            //判断是否进行了滑动操作
            btnLogin.setEnabled(true);
        } else if (loginMode == 0) {
            btnLogin.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void showError(String message) {
        // Dismisses any loading dialog left by showLoading or the code check before the message
        // appears.
        DialogUtil.dismissLoading();
        DialogUtil.showMessage(activity, message);
    }

    void resetCodeView() {
        // Only code mode has a code to refresh; showUnregisteredDialog calls this.
        if (loginMode == 2) {
            //之前可能存在输入验证码登录的状态，输入验证码错误导致弹窗，需要刷新验证码
            codeView.resetCode();
        }
    }

    @Override
    public void onLoginSuccess(UserInfoBean entity) {
        // The activity finishes before the loading dialog is dismissed, and then status 1 is set
        // on the account manager.
        activity.finish();
        DialogUtil.dismissLoading();
        accountManager.setLoginStatus(1);
    }

    @Override
    public void showLoading() {
        // Guarded so that repeated calls keep a single loading dialog.
        if (!DialogUtil.isLoading()) {
            DialogUtil.showLoading(activity, null, false);
        }
    }

    @Override
    public void showSlider() {
        //重置验证滑块
        slideButton.reset();
        // Clearing verifyCode stops an earlier slider result from passing the mode-1 checks in
        // attemptLogin and updateLoginButton.
        verifyCode = "";
        loginMode = 1;
        slideButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void resetLoginMode() {
        // Same reset as blurring the phone field, except that it checks the current text even when
        // that text is empty.
        loginMode = -1;
        codeView.setVisibility(View.GONE);
        slideButton.setVisibility(View.GONE);
        presenter.checkAccount(editPhoneNum.getText().toString());
    }

    @Override
    public void refreshVerification() {
        //重置状态
        if (loginMode == 2) {
            //刷新验证码
            codeView.resetCode();
        } else if (loginMode == 1) {
            //重置验证滑块
            slideButton.reset();
            // With verifyCode empty, a new drag is needed before mode 1 can log in.
            verifyCode = "";
        }
    }

    @Override
    public void showPasswordLogin() {
        loginMode = 0;
        // The button is re-evaluated at once, so filled fields enable it without further typing.
        updateLoginButton();
    }

    @Override
    public void showCodeLogin() {
        loginMode = 2;
        // The device UUID is given to the code view before it is shown.
        String uuid = DeviceUtils.getUuid(activity);
        codeView.setUUID(uuid);
        codeView.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginRequestEvent event) {
        editPhoneNum.setText(event.phone);
        // An empty phone only clears the field; with a number, the cursor moves to its end, focus
        // goes to the password field and the account is checked.
        if (!TextUtils.isEmpty(event.phone)) {
            editPhoneNum.setSelection(event.phone.length());
            editPass.requestFocus();
            presenter.checkAccount(event.phone);
        }
    }

    @Override
    public void showUnregisteredDialog() {
        DialogUtil.dismissLoading();
        resetCodeView();
        navigator.showUnregisteredDialog(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                // The phone typed at click time goes out on the bus, and SLoginActivity responds
                // by switching its pager to page 0.
                EventBus.getDefault().post(new PhoneSwitchEvent(editPhoneNum.getText().toString()));
            }
        });
    }
}
