/*
 * Second password-reset step: entering the SMS code. On load, the countdown starts and the tip
 * shows the phone number. Next is enabled by any non-empty input, and a tap sends phoneNum and the
 * code to presenter.verifyCode. The presenter answers through submitCode, which starts a
 * VerifyCodeRequest with the code and the number. Tapping the countdown asks the presenter to
 * resend using the stored phone, area code, country code, token and device info, then restarts the
 * countdown.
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
import com.selterel.account.entity.AccountDeviceInfo;
import com.selterel.account.util.SimpleTextWatcher;
import com.selterel.coreviews.CountDownTextView;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;

import javax.inject.Inject;

public class ResetStep2Activity extends MvpActivity implements Step2View {

    @BindView(R.id.tv_register_tip)
    TextView tv_register_tip;
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.tv_countdown)
    CountDownTextView tv_countdown;

    @Inject
    Step2Presenter presenter;

    /**
     * These values are passed as they stand to verifyCode and resendCode, and phoneNum also
     * appears in the tip text.
     */
    String phoneNum, areaCode, countryCode, token;
    AccountDeviceInfo deviceInfo;

    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    public Step2Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void initComponent() {
        buildComponent().inject(this);
        DebugFlags.attach(this);
    }

    @Override
    protected void initLayout() {
        setContentView(com.selterel.account.R.layout.ac_activity_reset2);
    }



    @OnClick({R.id.btn_next, R.id.tv_countdown})
    public void onClickView(View v) {
        int id = v.getId();
        if (id == com.selterel.account.R.id.btn_next) {
            presenter.verifyCode(phoneNum, edit_code.getText().toString());
        } else if (id == com.selterel.account.R.id.tv_countdown) {
            presenter.resendCode(phoneNum, areaCode, countryCode, token, deviceInfo);
            // The countdown restarts right after the resend call returns, whatever the request's
            // outcome.
            tv_countdown.restartCountDown();
        }
    }


    //    页面初始化
    @Override
    protected void initPageData(Bundle savedInstanceState) {
        //初始化输入框
        tv_countdown.startCountDown();
        // String concatenation turns a null phoneNum into the text "null".
        tv_register_tip.setText("短信验证码已发送到" + phoneNum);
        edit_code.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty code enables Next, and its length is not checked here.
                if (s == null || s.toString().length() == 0) {
                    btn_next.setEnabled(false);
                } else {
                    btn_next.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void showError(String error) {
        // Only the tip is shown here. Loading is dismissed separately through hideLoading.
        DialogUtil.showTip(this,error);
    }

    @Override
    public void submitCode() {
        // The code is read from the field again at call time, not taken from the earlier
        // verifyCode call.
        VerifyCodeRequest.builder()
                .code(edit_code.getText().toString())
                .phoneNum(phoneNum)
                .start(this);
    }

    @Override
    public void showLoading() {
        DialogUtil.showLoading(this, "", true);
    }

    @Override
    public void hideLoading() {
        DialogUtil.dismissLoading();
    }
}
