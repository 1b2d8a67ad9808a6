/*
 * Login screen for phone-and-password sign-in through LoginPresenter, plus third-party sign-in
 * from three icons whose clicks are throttled to one per second. initComponent binds the extras
 * and injects the presenter. setupLayout hides the icon_wechat entry and its spacer when
 * ShareHelper2.isAppInstalled(this, 0) is false. afterCreate attaches the text watcher and the
 * icon click streams. Errors show inline in tvErrorHint, which any edit clears. Success records
 * the user through AccountHelper, returns RESULT_OK and finishes.
 */
package com.selterel.tga.clean.account.login;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.selterel.basedomain.config.login.LoginConfig;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.event.LoginEvent;
import com.selterel.tga.R;
import com.selterel.tga.clean.account.register.QtRegisterActivity;
import com.selterel.tga.clean.account.reset.QtResetPassStep1Activity;
import com.selterel.tga.clean.base.mvp.MvpPresenter;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.utils.android.KeyboardUtils;
import com.selterel.utils.common.LogUtils;
import com.selterel.utils.java.FastClickUtils;
import com.selterel.share.ShareHelper2;
import com.qtinject.andjump.api.QtInject;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

@QtInject
public class LoginActivity extends MvpActivity implements LoginView {

    @BindView(R.id.edit_phone_num)
    EditText editPhoneNum;
    @BindView(R.id.edit_pass)
    EditText editPass;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_error_hint)
    TextView tvErrorHint;

    @Inject
    LoginPresenter presenter;
    @QtInject
    boolean isLandscape;

    /**
     * State for the five-tap gesture on the login button with both fields empty. lastClickTime
     * marks the window's first tap, not the latest one.
     */
    private long lastClickTime;
    private int clickCount;
    /**
     * Once the gesture completes, this stays true for the life of the screen and is passed to
     * presenter.login as its third argument.
     */
    private boolean passwordVisible = false;


    @Override
    public MvpPresenter createPresenter() {
        // This returns the injected field, so it is null until initComponent has run.
        return getPresenter();
    }

    public LoginPresenter getPresenter() {
        return presenter;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        LogUtils.debug("initData.....LoginActivity");
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_login_clean);
        if (!ShareHelper2.isAppInstalled(this, 0)) {
            findViewById(R.id.icon_wechat).setVisibility(View.GONE);
            findViewById(R.id.wechat_space).setVisibility(View.GONE);
        }
    }

    @Override
    public void initComponent() {
        QtLoginActivity.bindExtras(this);
        createSubComponent().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.debug("newConfig...." + newConfig);
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        // Both fields share one watcher, so an edit in either one clears the error hint.
        editPhoneNum.addTextChangedListener(textWatcher);
        editPass.addTextChangedListener(textWatcher);

        // throttleFirst passes the first click and drops the rest for one second, so a burst of
        // taps starts one third-party sign-in.
        RxView.clicks(findViewById(R.id.icon_wechat))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        presenter.loginByThirdParty(0);
                        clearErrorHint();
                    }
                });
        RxView.clicks(findViewById(R.id.icon_qq))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        presenter.loginByThirdParty(2);
                        clearErrorHint();
                    }
                });
        RxView.clicks(findViewById(R.id.icon_sinaweibo))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        presenter.loginByThirdParty(4);
                        clearErrorHint();
                    }
                });
    }

    /**
     * Clears the error hint before any edit in either field. It is a field initializer, so it
     * exists before afterCreate attaches it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // This also fires for programmatic setText on either field.
            tvErrorHint.setText("");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @OnClick(R.id.btn_login)
    public void onLoginClick(View view) {
        // 账号密码都为空时连续快速点击五次，切换到特殊登录模式
        if (TextUtils.isEmpty(editPhoneNum.getText().toString().trim()) &&
                TextUtils.isEmpty(editPass.getText().toString().trim())) {
            long now = System.currentTimeMillis();
            // Example: taps at 0, 300, 600, 900 and 1200 ms raise clickCount to 1 through 5, and
            // the fifth tap switches mode. A tap 2000 ms or more after the window's first tap
            // resets the count to 0 and starts a new window.
            lastClickTime = lastClickTime == 0 ? now : lastClickTime;
            if (now - lastClickTime < 2000 && clickCount < 5) {
                clickCount++;
            } else {
                clickCount = 0;
                lastClickTime = now;
            }
            // From here the phone field accepts any text, LoginConfig.mode is set, and
            // passwordVisible stays on for the following login calls.
            if (clickCount >= 5) {
                passwordVisible = true;
                LoginConfig.mode = 100;
                editPhoneNum.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
        // Counting happens before this guard, so a tap the guard rejects still counts toward the
        // gesture.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        KeyboardUtils.hideKeyboard(this);
        switch (view.getId()) {
            case R.id.btn_login:
                // The untrimmed text is sent. The trim above only decides whether the gesture
                // applies.
                presenter.login(editPhoneNum.getText().toString(), editPass.getText().toString(), passwordVisible);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.tv_forgetPwd, R.id.tv_register})
    public void onClick(View view) {
        KeyboardUtils.hideKeyboard(this);
        switch (view.getId()) {
            case R.id.tv_forgetPwd:
                QtResetPassStep1Activity.getInstance().startForResult(this);
                break;
            case R.id.tv_register:
                QtRegisterActivity.getInstance().startForResult(this);
                break;
        }
    }

    @Override
    public void showLoading() {
        DialogUtil.showLoading(LoginActivity.this, null, true);
    }

    @Override
    public void hideLoading() {
        DialogUtil.dismissLoading();
    }

    @Override
    public void onLoginSuccess(UserInfoBean userInfoBean) {
        // The result is set before finishing. The isFinishing check skips finish when the screen
        // is already closing, for example after a LoginEvent.
        setResult(Activity.RESULT_OK);
        com.selterel.tga.clean.account.AccountHelper.signedIn(userInfoBean);
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * onError and showError both write the message to the inline hint rather than a dialog.
     */
    @Override
    public void onError(String tips) {
        tvErrorHint.setText(tips);
    }

    @Override
    public void showError(String errorMessage) {
        tvErrorHint.setText(errorMessage);
    }

    @Override
    public void clearErrorHint() {
        tvErrorHint.setText("");
    }

    /**
     * A sign-in (type 0) closes this screen, also one made by a screen it opened (the register's code check);
     * a sign-out is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        if (event.getType() == 0) {
            LoginActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the EventBus subscription stops sign-in events from reaching a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }
}
