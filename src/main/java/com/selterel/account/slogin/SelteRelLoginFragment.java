/*
 * Runs a phone-and-password login screen: it watches two text fields, enables the login button
 * only when both hold text, and hands login, third-party login, register and password-reset taps
 * to the presenter or the navigators. Platform checks go through router requests to the
 * "sharecontract" provider, once in initViews for the icon_wechat row and on every onResume for
 * the QQ flag. Results come back through the LoginView callbacks, and a PhoneSwitchEvent can
 * replace the phone number. Five quick taps on view_testLogin with both fields empty switch on a
 * test-login mode that every later login call carries.
 */
package com.selterel.account.slogin;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qtinject.andjump.api.DebugFlags;
import com.selterel.account.R;
import com.selterel.account.base.mvp.BasePresenter2;
import com.selterel.account.base.fragment.BaseFragment2;
import com.selterel.account.constant.BindConstants.AgreementConfig;
import com.selterel.account.event.LoginRequestEvent;
import com.selterel.account.event.PhoneSwitchEvent;
import com.selterel.account.manager.AccountManager;
import com.selterel.account.navigator.AccountNavigator;
import com.selterel.account.reset.ResetManager;
import com.selterel.account.util.AccountPages;
import com.selterel.account.util.ImageLoader2;
import com.selterel.account.view.AgreementTextView;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.core.ServiceInit;
import com.selterel.tga.core.router.RouterRequest;
import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.utils.android.ActivityUtil;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.click.ClickGuard;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

/**
 * 账号登录界面
 */

public class SelteRelLoginFragment extends BaseFragment2 implements TextWatcher, LoginView, AgreementTextView.AgreementClickListener {

    @BindView(R.id.edit_phone_num)
    EditText editPhoneNum;
    @BindView(R.id.edit_pass)
    EditText editPass;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    /**
     * Receives the password and third-party login calls; createPresenter hands this same instance
     * to the base class.
     */
    CommentPresenter presenter;
    AccountManager loginNavigator;
    /**
     * When non-empty at initViews time, it is written into the phone field and focus moves to the
     * password field.
     */
    String presetPhone;
    @BindView(R.id.tv_agreement)
    AgreementTextView tv_agreement;

    AccountNavigator accountRouter;

    /**
     * Starts true and keeps its last value when the router returns no result, so the QQ login path
     * stays open until a check says otherwise.
     */
    boolean qqInstalled = true;
    /**
     * Time of the first tap in the current view_testLogin burst; 0 means no burst has started yet.
     */
    private long firstTapTime;
    private int tapCount;
    /**
     * Once set it is never cleared here; doLogin passes it to presenter.login on every attempt.
     */
    private boolean testLoginEnabled = false;

    @Override
    protected BasePresenter2 createPresenter() {
        // Returns the presenter field as it is at call time, so the base class gets null if the
        // field is still unassigned.
        return getPresenter();
    }

    protected CommentPresenter getPresenter(){
        return presenter;
    }

    @Override
    public void initDependencies() {
        getComponent().inject(this);
        DebugFlags.attach(this);
    }

    @Override
    protected void initViews() {
        checkWechatPlatform();

        tv_agreement.setAgreementText(AgreementConfig.agreementText);
        tv_agreement.setOnAgreementTextClickListener(this);
        // Both fields share this watcher, and it is attached before the preset phone is written,
        // so setText already runs onTextChanged and sets the length filter and button state.
        editPhoneNum.addTextChangedListener(this);
        editPass.addTextChangedListener(this);
        LogUtil2.debug(AgreementConfig.openGeetest + "----isOpenGeetest...."+presetPhone);
        if(!TextUtils.isEmpty(presetPhone)){
            editPhoneNum.setText(presetPhone);
            editPass.requestFocus();
        }
    }

    // 检测微信是否存在
    private void checkWechatPlatform() {
        // Uses platform_code 0, the same code clickThirdWay sends for icon_wechat; the answer is
        // read back from the request's data map under "result".
        RouterRequest request = new RouterRequest.Builder()
                .provider("sharecontract").action("CheckPlatform")
                .data("platform_code", 0)
                .build();
        ServiceInit.getInstance().route(activity, request);
        if (request.getData().get("result") != null) {
            Map<String, Object> obj = request.getData();
            boolean result = (boolean) obj.get("result");
            // Only an explicit false hides the icon and its spacer; a missing result leaves both
            // visible.
            if (!result) {
                activity.findViewById(R.id.icon_wechat).setVisibility(View.GONE);
                activity.findViewById(R.id.wechat_space).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, so a change made while the screen was in the background is
        // seen on return.
        try{
            RouterRequest request = new RouterRequest.Builder()
                    .provider("sharecontract").action("CheckPlatform")
                    .data("platform_code", 2)
                    .build();
            ServiceInit.getInstance().route(activity, request);
            if (request.getData().get("result") != null) {
                Map<String, Object> obj = request.getData();
                qqInstalled = (boolean) obj.get("result");
            }
        }catch (Exception e){
            e.printStackTrace();
            // Any failure, including a result that is not a Boolean, falls back to true so the
            // icon_qq tap still tries to log in.
            qqInstalled = true;
        }
        LogUtil2.debug("是否存在QQ..."+qqInstalled);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_activity_selterel_login;
    }

    @Override
    public void showMessage(String errorMsg) {
        DialogUtil.showToast(activity, errorMsg);
        // Closes the loading dialog started by showLoading once the message is shown.
        DialogUtil.dismissLoading();
    }

    @Override
    public void showLoading() {
        DialogUtil.showLoading(activity, null, true);
    }

    @Override
    public void onLoginSuccess(UserInfoBean tokenInfo) {
        // Image release, finishing and dismissal run only while the activity is not already
        // finishing; the login status is set to 1 either way.
        if (!activity.isFinishing()){
            ImageLoader2.release(activity);
            activity.finish();
            DialogUtil.dismissLoading();
        }
        loginNavigator.setLoginStatus(1);
    }

    @Override
    public void showRetryDialog() {
        DialogUtil.dismiss();
        accountRouter.showLoginRetryDialog(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                //发送用户登录的请求
                EventBus.getDefault().post(new LoginRequestEvent(editPhoneNum.getText().toString()));
            }
        });
    }

    /**
     * Delivered on the main thread as the annotation requests; an empty phone clears the field but
     * leaves cursor and focus unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhoneSwitchEvent event) {
        editPhoneNum.setText(event.phone);
        if(!TextUtils.isEmpty(event.phone)){
            editPhoneNum.setSelection(event.phone.length());
            editPass.requestFocus();
        }
    }

    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forgetPwd,R.id.view_testLogin})
    public void clickView(View view) {
        if(view.getId() == R.id.btn_login){
            // Tracked before doLogin, so the label is recorded even when doLogin drops a fast
            // repeat.
            AccountPages.trackLabel(0);
            doLogin();
        }else if(view.getId() == R.id.tv_register){
            // 跳转注册
            accountRouter.openRegister(activity, AgreementConfig.openGeetest, AgreementConfig.agreementText);

        }else if(view.getId() == R.id.tv_forgetPwd){
            // 跳转里忘记密码
            LogUtil2.debug(AgreementConfig.openGeetest + "----isOpenGeetest....");
            // Passes true to withGeetest regardless of AgreementConfig.openGeetest, which is only
            // logged here.
            ResetManager.getInstance().withGeetest(true).open(SelteRelLoginFragment.this);
        }else if(view.getId() == R.id.view_testLogin){
            enableTestLogin();
        }
    }

    @OnClick({R.id.icon_qq,R.id.icon_wechat, R.id.icon_weibo})
    public void clickThirdWay(View view){
        int id = view.getId();
        if (id == R.id.icon_qq) {
            // Without QQ only a toast is shown; the WeChat and Weibo icons call the presenter with
            // no install check.
            if (!qqInstalled) {
                DialogUtil.showToast(activity, "需安装QQ客户端");
            } else {
                presenter.loginByThird(2);
            }
        } else if (id == R.id.icon_wechat) {
            presenter.loginByThird(0);
        } else if (id == R.id.icon_weibo) {
            presenter.loginByThird(4);
        }
    }

    private void doLogin(){
        // Skipped when ClickGuard reports a fast repeat, on top of the debouncing listener that
        // delivers the click.
        if (!ClickGuard.isFastClick()) {
            ActivityUtil.hideSoftInput(activity);
            presenter.login(editPhoneNum.getText().toString(),editPass.getText().toString(),testLoginEnabled);
        }
    }

    private void enableTestLogin(){
        // Counts taps only while both fields are blank after trimming. The first tap sets
        // firstTapTime and makes tapCount 1; taps at 300, 700, 1200 and 1800 ms after it raise the
        // count to 5, and that fifth tap enables test mode. A tap 2000 ms or more after the first
        // resets the count to 0 and starts a new window from that tap without counting it.
        if(TextUtils.isEmpty(editPhoneNum.getText().toString().trim())
                && TextUtils.isEmpty(editPass.getText().toString().trim())){
            long tapTime = System.currentTimeMillis();
            firstTapTime = firstTapTime==0? tapTime:firstTapTime;

            if (tapTime - firstTapTime < 2000 && tapCount < 5) {
                tapCount++;
            } else {
                tapCount = 0;
                firstTapTime = tapTime;
            }

            if(tapCount<5){
                return;
            }

            testLoginEnabled = true;
            // Switches the phone field to plain text so an account name can be typed, with a hint
            // to match.
            editPhoneNum.setInputType(InputType.TYPE_CLASS_TEXT);
            editPhoneNum.setHint("请输入您的手机号或帐号");
        }
    }

    @Override
    public void openLink(boolean isOpenOutlink, String htmlOrUrl, String title) {
        accountRouter.navigate(activity, htmlOrUrl, isOpenOutlink, title, "others", false);
    }

    @Override
    public void openChildren() {
        accountRouter.openPage(activity, 13);
    }

    /**
     * Unused; every update happens in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phone = editPhoneNum.getText().toString();
        // A leading "+" or "00" allows up to 30 characters, as for "+8613812345678"; anything
        // else, such as "13812345678", is capped at 11.
        if (phone != null && (phone.startsWith("+") || phone.startsWith("00"))) {
            editPhoneNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        } else {
            editPhoneNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        }
        String psw = editPass.getText().toString();
        // Enabled only when both fields hold at least one character; spaces count, since nothing
        // is trimmed here.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(psw)) {
            btnLogin.setEnabled(false);
        } else {
            btnLogin.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
