/*
 * Runs a phone-number login screen that hands the work to an injected presenter and gets results
 * back through the AccountView callbacks. Taps arrive in onClick, which sends a verification code,
 * logs in, clears one input or closes the screen. Sending a code and logging in both check
 * connectivity first and show an error dialog instead when there is none. The presenter answers
 * with showPhoneError, showPasswordError, showCodeSent or onLoginSuccess. initData attaches
 * debounced text streams to both inputs so that each clear button shows only while its field holds
 * text. createPresenter returns the injected field, so it yields null unless initComponent has
 * already run.
 */
package com.selterel.tga.clean.account.quicklogin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.event.AccountEventHandler;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.coreviews.CountDownTextView;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.utils.click.ClickGuard;
import com.selterel.utils.android.ActivityUtil;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ViewUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class QuickLoginActivity extends MvpActivity implements AccountView {

    @BindView(R.id.edit_phone_num)
    EditText edit_phone_num;

    @BindView(R.id.edit_pass)
    EditText edit_pass;

    @BindView(R.id.tv_countdown)
    CountDownTextView tv_countdown;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @BindView(R.id.tv_quick_login)
    TextView tv_quick_login;

    @BindView(R.id.tv_error_text)
    TextView tv_error_text;

    @BindView(R.id.phoneInputClearBtn)
    ImageView phoneInputClearBtn;

    @BindView(R.id.pwdInputClearBtn)
    ImageView pwdInputClearBtn;

    /**
     * Filled by the subcomponent in initComponent. While it is null, onClick ignores every tap,
     * including the clear and cancel buttons that do not use it.
     */
    @Inject
    QuickLoginPresenter presenter;

    AccountEventHandler accountEventHandler;

    @Override
    public BasePresenter2 createPresenter() {
        return getQuickLoginPresenter();
    }

    public QuickLoginPresenter getQuickLoginPresenter() {
        return presenter;
    }

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.tv_quick_login, R.id.tv_cancel, R.id.tv_countdown, R.id.pwdInputClearBtn, R.id.phoneInputClearBtn})
    public void onClick(View view) {
        // isFastClick drops a tap that follows another too closely. The listeners in the view
        // binding debounce clicks too, so a repeated tap is filtered twice.
        if (ClickGuard.isFastClick() || ViewUtils.isNull(presenter)) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_countdown:
                sendVerifyCode();
                break;

            case R.id.tv_cancel:
                closeActivity();
                break;

            case R.id.phoneInputClearBtn:
                // Clearing the text also fires the phone text stream, which hides the clear button
                // about 300 ms later.
                edit_phone_num.setText("");
                edit_phone_num.setError(null);
                break;

            case R.id.pwdInputClearBtn:
                edit_pass.setText("");
                edit_pass.setError(null);
                break;

            case R.id.tv_quick_login:
                attemptQuickLogin();
                break;
            default:
                break;
        }
    }

    /**
     * 快速登录
     */
    private void attemptQuickLogin() {
        // The raw, untrimmed text is passed on, and validation is left to the presenter. When
        // there is no network, the presenter is never called.
        RxNetUtil netUtil = RxNetUtil.getInstance(this);
        if (!netUtil.isNetworkAvailable()) {
            DialogUtil.show(QuickLoginActivity.this, R.string.net_error);
        } else {
            presenter.login(edit_phone_num.getText().toString(), edit_pass.getText().toString());
        }
    }

    /**
     * 发送校验码
     */
    private void sendVerifyCode() {
        RxNetUtil netUtil = RxNetUtil.getInstance(this);
        if (!netUtil.isNetworkAvailable()) {
            DialogUtil.show(QuickLoginActivity.this, R.string.net_error);
        } else {
            presenter.sendCode(edit_phone_num.getText().toString());
        }

    }

    /**
     * 关闭当前界面
     */
    private void closeActivity() {
        // finish() does not destroy the views at once, so the two fields still exist when the
        // keyboard is hidden just after.
        finish();
        ActivityUtil.hideKeyboard(edit_phone_num, QuickLoginActivity.this);
        ActivityUtil.hideKeyboard(edit_pass, QuickLoginActivity.this);
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_quick_login);
    }

    /**
     * 页面输入监听
     */
    public Observable.Transformer createDebounceTransformer() {
        // debounce emits a value only after 300 ms with no newer one. For example, typing 1, 12
        // and 123 less than 300 ms apart delivers only "123". observeOn moves delivery to the main
        // thread, because the subscriber changes view visibility.
        return new Observable.Transformer() {
            @Override
            public Object call(Object o) {
                Observable<String> observable = (Observable<String>) o;
                return observable.debounce(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The keyboard opens on the phone field at start. The streams below emit the current text
        // as soon as they are subscribed, so both clear buttons get their first state without any
        // typing.
        ActivityUtil.showKeyboard(edit_phone_num, QuickLoginActivity.this);
        //对输入框监听
        com.jakewharton.rxbinding.widget.RxTextView.textChanges(edit_pass).map(CharSequence::toString)
                .compose(createDebounceTransformer())
                .subscribe(new ClearButtonSubscriber(pwdInputClearBtn));

        com.jakewharton.rxbinding.widget.RxTextView.textChanges(edit_phone_num).map(CharSequence::toString)
                .compose(createDebounceTransformer())
                .subscribe(new ClearButtonSubscriber(phoneInputClearBtn));
    }

    @Override
    public void showPhoneError(String phone) {
        edit_phone_num.setError(phone);
        // Focus moves to the field that failed, so its error message is shown.
        edit_pass.clearFocus();
        edit_phone_num.requestFocus();
    }

    @Override
    public void showPasswordError(String password) {
        edit_pass.setError(password);
        edit_phone_num.clearFocus();
        edit_pass.requestFocus();
    }

    @Override
    public void showCodeSent() {
        // The presenter can answer after the screen has started closing, and in that case no
        // dialog or countdown is started.
        if (isFinishing()) {
            return;
        }

        DialogUtil.show(this, R.string.msg_send_success);
        // Starts the countdown on the send-code view and moves focus to the second field.
        tv_countdown.start();
        edit_phone_num.clearFocus();
        edit_pass.requestFocus();
    }

    @Override
    public void onLoginSuccess(UserInfoBean userInfoBean) {
        if (isFinishing()) {
            return;
        }

        // The signed-in user is stored before the screen closes. closeActivity finishes the
        // activity and hides the keyboard.
        com.selterel.tga.clean.account.AccountHelper.signedIn(userInfoBean);
        closeActivity();
        LogUtil2.log("关闭 quick_login");
        DialogUtil.show(QuickLoginActivity.this, getString(R.string.login_success));
        finish();
    }

    /**
     * Shows its button while the text is non-empty. It uses INVISIBLE rather than GONE, so the
     * button keeps its space and the field does not shift as it appears or disappears.
     */
    private class ClearButtonSubscriber<T> extends DefaultSubscriber<String> {

        private ImageView targetView;

        ClearButtonSubscriber(ImageView targetView) {
            this.targetView = targetView;
        }

        @Override
        public void handleNext(String s) {
            super.handleNext(s);
            targetView.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
        }
    }

}
