/*
 * First password-reset step: entering a phone number. The Next button is enabled only at exactly
 * 11 characters. A tap sends the number and the agreement flag to presenter.checkPhone. The
 * presenter then drives the flow through callbacks on this view. It may open a Geetest
 * verification web page, whose pass comes back as GeetestPassedEvent and is forwarded to
 * verifyGeetest. It may also call sendSmsCode, which builds an SmsCodeRequest with the typed
 * number and starts it from this activity.
 */
package com.selterel.account.reset;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qtinject.andjump.api.DebugFlags;
import com.selterel.account.base.activity.MvpActivity;
import com.selterel.account.base.mvp.BasePresenter2;
import com.selterel.account.constant.BindConstants;
import com.selterel.account.entity.AccountDeviceInfo;
import com.selterel.account.event.GeetestPassedEvent;
import com.selterel.account.navigator.AccountNavigator;
import com.selterel.account.util.SimpleTextWatcher;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

public class ResetStep1Activity extends MvpActivity implements Step1View {
    @BindView(R.id.edit_phone_num)
    EditText edit_phone_num;

    @BindView(R.id.btn_next)
    TextView btn_next;

    @Inject
    AccountNavigator webViewNavigator;

    @Inject
    Step1Presenter presenter;

    String phoneNum;

    /**
     * Passed as the final argument to navigate when the verification page is opened.
     */
    boolean isGeetestNeeded;

    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    public void initComponent() {
        buildComponent().inject(this);
        DebugFlags.attach(this);
    }

    public Step1Presenter getPresenter() {
        return presenter;
    }


    @Override
    protected void initLayout() {
        setContentView(com.selterel.account.R.layout.ac_activity_reset1);
    }

    @OnClick({R.id.btn_next})
    public void clickToView(View view) {
        // Boolean.parseBoolean gives true only for "true" in any letter case. Any other value,
        // null included, passes false.
        presenter.checkPhone(edit_phone_num.getText().toString(), Boolean.parseBoolean(BindConstants.AgreementConfig.enabled));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGeetestPassed(GeetestPassedEvent e) {
        // A null event is ignored. Otherwise the verification result is handed back to the
        // presenter on the main thread.
        if (e != null)
            presenter.verifyGeetest(e.result);
    }

    //    页面初始化
    @Override
    protected void initPageData(Bundle savedInstanceState) {
        //初始化输入框
        edit_phone_num.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length counts, not whether the characters are digits. Ten or twelve
                // characters disable Next, and eleven enable it.
                btn_next.setEnabled((s.toString().length() == 11) ? true : false);
            }
        });
        // Runs after the watcher is attached, so presenter work starts with the input already
        // wired.
        presenter.onPageReady();
    }

    @Override
    public void showError(String error) {
        // Loading is dismissed before the tip, so an error never leaves the spinner over it.
        DialogUtil.dismissLoading();
        DialogUtil.showTip(this, error);
    }

    @Override
    public void sendSmsCode(AccountDeviceInfo accountDeviceInfo, String code, String 
loginSource, String deviceId) 
{
        // The number is read from the field when the presenter calls back, so it is whatever is
        // typed at that moment, not the phoneNum field.
        SmsCodeRequest.builder()
                .phoneNum(edit_phone_num.getText().toString())
                .deviceInfo(accountDeviceInfo)
                .code(code)
                .loginSource(loginSource)
                .deviceId(deviceId)
                .start(this);
    }

    @Override
    public void openGeetestWebView(String regGeetestWebviewUrl) {
        webViewNavigator.navigate(this,
                regGeetestWebviewUrl + "&nextTargetUrl=app://finishHostWebView&targetUrl=app://finishHostWebView", false
                , null, "", isGeetestNeeded);
    }

    @Override
    public void showLoadingIfNeeded() {
        // Showing is skipped whenever DialogUtil.canShowLoading returns false.
        if (DialogUtil.canShowLoading())
            DialogUtil.showLoading(this, "", true);
    }

    @Override
    public void hideLoading() {
        DialogUtil.dismissLoading();
    }
}
