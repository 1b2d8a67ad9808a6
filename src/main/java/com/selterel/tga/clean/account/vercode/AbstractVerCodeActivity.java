/*
 * Shared base for verification-code screens: phone entry, code request with a countdown, code
 * entry and a Next button. `initComponent` first lets the subclass inject the presenter, then
 * hands it the request type; `initData` adjusts the UI per request type and starts the presenter.
 * Clicks validate input locally and pass it to the presenter, which reports back through the
 * `VerCodeView` callbacks implemented here. For registration it also shows an agreement checkbox
 * and link driven by the configured agreement.
 */
package com.selterel.tga.clean.account.vercode;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.config.AppConfig;
import com.selterel.basedomain.entity.ReqType;
import com.selterel.basedomain.entity.clean.AgreementBean;
import com.selterel.coreviews.dialog.DialogUtils;
import com.selterel.tga.R;
import com.selterel.tga.activity.QtWebViewActivity;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.dagger.component.CommonActivityComponent;
import com.selterel.tga.clean.navigator.DaggerComponent;
import com.selterel.tga.view.MyToast;
import com.selterel.utils.android.KeyboardUtils;
import com.selterel.utils.android.ObjectUtils;
import com.selterel.utils.android.StreamUtils;
import com.selterel.utils.common.CommonUtils;
import com.selterel.coreviews.CountDownTextView;

public abstract class AbstractVerCodeActivity extends MvpActivity implements VerCodeView{

    @BindView(R.id.edit_phone_num)
    protected EditText editPhone;
    @BindView(R.id.edit_vercode)
    protected EditText editVercode;
    @BindView(R.id.tv_countdown)
    protected CountDownTextView tvCountDown;
    @BindView(R.id.tv_tips)
    protected TextView tvTips;
    @BindView(R.id.btn_next)
    protected Button btnNext;
    @BindView(R.id.tv_error_hint)
    TextView tvErrorHint;
    @BindView(R.id.iv_approve_sel)
    ImageView iv_approve_sel;
    @BindView(R.id.v_approve_sel)
    View v_approve_sel;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;

    private MyToast toast;
    /**
     * Starts as agreed, so a user who never touches the checkbox can proceed.
     */
    private boolean agreed = true;
    /**
     * Milliseconds the agreement reminder toast stays visible.
     */
    private long toastDuration = 1500;

    /**
     * Set by the subclass's injection in `attachView`; most uses below assume it is non-null.
     */
    protected VerCodePresenter presenter;
    /**
     * No assignment in this class; the agreement click handlers call it.
     */
    DaggerComponent agreementNavigator;

    /**
     * Returns whatever the field holds at call time, so it is only meaningful after `attachView`
     * has injected it.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }
    @Override
    protected void afterCreate() {
        super.afterCreate();
        // The raw text is sent without any local check; validating the number is left to the
        // presenter.
        tvCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String phoneNum = editPhone.getText().toString();
                if (null != presenter) {
                    presenter.requestVerCode(phoneNum);
                }
            }
        });
        // Editing either field clears the red error line before the change is applied.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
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
    protected void initData(Bundle savedInstanceState) {
        // Only REGISTER creates `toast`; the Next handler's not-agreed branch is the only user of
        // it.
        if (getReqType() == ReqType.BINDPHONE) {
            btnNext.setText("验证");
        }
        else if (getReqType() == ReqType.REGISTER) {
            v_approve_sel.setVisibility(View.VISIBLE);
            toast = new MyToast(this);
            toast.setOutsideTouchable(false);
            toast.setDuration(toastDuration);
            setupAgreement();
        }
        if (null != presenter) {
            presenter.start();
        }
    }

    /**
     * Uses the configured agreement when it has both a name and a URL; otherwise shows the default
     * user-agreement text and opens the default agreement page.
     */
    private void setupAgreement() {
        final AgreementBean agreement = AppConfig.instance.agreement;
        if (agreement == null || agreement.getName() == null || agreement.getUrl() == null) {
            tv_agreement.setText(getResources().getText(R.string.plu_user_agreement));
            tv_agreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    agreementNavigator.showUserAgreement(AbstractVerCodeActivity.this);
                }
            });
        }
        else {
            tv_agreement.setText(agreement.getName());
            tv_agreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtils.isFastClick() || agreement == null) {
                        return;
                    }
                    // A single page opens when there are no child agreements or the name or URL is
                    // empty; for example, an agreement with two children and a name and URL set
                    // opens the chooser instead.
                    if (agreement.getChildren() == null || agreement.getChildren().size() <= 0 || TextUtils.isEmpty(agreement.getName()) ||
                            TextUtils.isEmpty(agreement.getUrl())) {
                        QtWebViewActivity.getInstance().setUrl2(agreement.getUrl()).start(AbstractVerCodeActivity.this);
                    }
                    else {
                        agreementNavigator.showAgreementChooser(AbstractVerCodeActivity.this);
                    }
                }
            });
        }
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_vercode);
    }

    /**
     * Only passes the request type to the presenter; sending the code happens later through the
     * countdown click.
     */
    public void sendVerCode() {
        presenter.setReqType(getReqType());
    }

    protected abstract ReqType getReqType();

    /**
     * Each screen injects itself into the component here; its presenter exists before the views.
     */
    public abstract void attachView();

    /**
     * Order matters: `sendVerCode` dereferences `presenter`, which only `attachView` provides.
     */
    @Override
    public void initComponent() {
        attachView();
        sendVerCode();
    }

    /**
     * Builds a new subcomponent on each call rather than caching one.
     */
    protected CommonActivityComponent getComponent() {
        return createSubComponent();
    }

    public VerCodePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void showSendSuccess() {
        DialogUtils.showToast(this, R.string.msg_send_success);
    }

    /**
     * The icon always follows the flag, so each tap flips both together.
     */
    private void toggleApprove() {
        agreed = !agreed;
        iv_approve_sel.setImageResource(
                agreed ? R.drawable.btn_approve_agree : R.drawable.btn_approve_noagree);
    }

    @OnClick({R.id.v_approve_sel, R.id.btn_next})
    void onClick(View v){
        // Rapid repeat taps on either view are ignored.
        if(CommonUtils.isFastClick()){
            return;
        }
        switch (v.getId()){
            case R.id.v_approve_sel:
                toggleApprove();
                break;
            case R.id.btn_next:
                // Checks run in order: agreement, empty phone, phone format, empty code. For
                // example, phone "12" with any code stops at the format toast and never reaches
                // the presenter.
                if (!agreed) {
                    AgreementBean agreement = AppConfig.instance.agreement;
                    String msg = getResources().getText(R.string.uncheck_register_agreement).toString();
                    // Names the configured agreement in the reminder when one with a name exists;
                    // otherwise uses the generic text.
                    if(!ObjectUtils.isNull(agreement) && !TextUtils.isEmpty(agreement.getName())) {
                        msg = getResources().getString(R.string.uncheck_register_config_auth, agreement.getName());
                    }
                    toast.setMessage(msg);
                    toast.show(getWindow().getDecorView());
                    break;
                }
                final String phone = editPhone.getText().toString();
                final String code = editVercode.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    DialogUtils.showToast(this, "未填写手机号码");
                    break;
                }
                if(!StreamUtils.isMobileNumber(phone)){
                    DialogUtils.showToast(this, "手机号码格式不正确");
                    break;
                }
                if(TextUtils.isEmpty(code)){
                    DialogUtils.showToast(this, "未填写验证码");
                    break;
                }
                // Keyboard is hidden only once all local checks pass, just before verification
                // starts.
                KeyboardUtils.hideSoftInput(this);
                presenter.verify(editPhone.getText().toString(), editVercode.getText().toString());
                break;
        }
    }

    @Override
    public void startCountDown() {
        tvCountDown.start();
    }

    /**
     * The type is ignored; every error is shown as text in the same hint line.
     */
    @Override
    public void showError(int type, String desc) {
        tvErrorHint.setText(desc);
    }

    @Override
    public void clearError() {
        tvErrorHint.setText("");
    }
}
