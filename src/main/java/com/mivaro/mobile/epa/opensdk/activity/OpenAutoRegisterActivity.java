/*
 * Shows a registration screen for the account held in SdkSession: the masked account, a clickable
 * agreement link, and confirm, change-number and back buttons, each handled by a listener object.
 * accountValid is cleared, with a toast, when the account is null or when it neither contains "@"
 * nor is 11 characters long. The static helpers manage one lazily built, non-cancelable loading
 * dialog and start OpenAuthAccountPwdActivity for a result. A returned RESULT_OK or code 11 closes
 * this screen, and a back press reports CANCEL to the SdkSession callback.
 */
package com.mivaro.mobile.epa.opensdk.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.util.AppStateUtil;
import com.mivaro.mobile.epa.kits.util.ToastUtil;
import com.mivaro.mobile.epa.opensdk.OpenSDKManager;
import com.mivaro.mobile.epa.opensdk.R;
import com.mivaro.mobile.epa.opensdk.SdkContext;
import com.mivaro.mobile.epa.opensdk.data.SdkSession;
import com.mivaro.mobile.epa.opensdk.service.RegisterService;
import com.mivaro.mobile.epa.opensdk.util.Validator;

/**
 * 免注册
 */
public class OpenAutoRegisterActivity extends Activity {

    static int REQUEST_CODE_SMS = 101;
    static int REQUEST_CODE_ACCOUNT_PWD = 102;

    private LinearLayout rootLayout;
    private View contentView;

    RegisterService registerService;
    /**
     * Built on the first showLoadingDialog call and reused after that.
     */
    Dialog loadingDialog;

    // 登录用户信息校验
    boolean accountValid = true;

    // 注册回调
    RegisterService.RegisterCallback registerCallback = new RegisterResultListener(this);

    // 按 14dp 换算像素，dpValue 未使用
    static int dp2px(OpenAutoRegisterActivity activity, Context context, float dpValue) {
        // Ignores dpValue and always converts 14 dp, rounding to nearest: at density 3.0, 14 × 3.0
        // + 0.5 = 42.5, which casts to 42.
        return (int) (14.0f * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    static void showLoadingDialog(OpenAutoRegisterActivity activity) {
        if (activity.loadingDialog == null) {
            activity.loadingDialog = new Dialog(activity, R.style.a);
            View view = activity.getLayoutInflater().inflate(R.layout.d, null);
            view.setOnClickListener(new DialogViewClickListener(activity));
            activity.loadingDialog.setContentView(view);
            // Non-cancelable, so the back key and outside touches leave it open;
            // dismissLoadingDialog closes it.
            activity.loadingDialog.setCancelable(false);
        }
        activity.loadingDialog.show();
    }

    static void startAccountPwdActivity(OpenAutoRegisterActivity activity) {
        activity.startActivityForResult(new Intent(activity, OpenAuthAccountPwdActivity.class),
                REQUEST_CODE_ACCOUNT_PWD);
    }

    static void dismissLoadingDialog(OpenAutoRegisterActivity activity) {
        // Does nothing if the dialog was never built.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // RESULT_OK or result code 11 from any request closes this screen; other codes keep it
        // open.
        if (resultCode == RESULT_OK || resultCode == 11) {
            if (!AppStateUtil.isActivityDestroyed(this)) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // 回调取消结果
        if (SdkSession.getCallback() != null) {
            SdkSession.getCallback().onResult(
                    OpenSDKManager.OpenBindUserResult.CANCEL, "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e);
        registerService = new RegisterService();

        rootLayout = (LinearLayout) findViewById(R.id.u);
        contentView = findViewById(R.id.v);

        TextView tvMobileNo = (TextView) findViewById(R.id.b);
        // A null account triggers only this toast, since the next check requires a non-null
        // account.
        if (SdkSession.getAccount() == null) {
            accountValid = false;
            ToastUtil.show("您输入的账号不正确，请退出重新输入");
        }

        if (SdkSession.getAccount() != null && !SdkSession.getAccount().contains("@")
                && SdkSession.getAccount().length() != 11) {
            accountValid = false;
            ToastUtil.show("您输入的手机号码不正确，请退出重新输入");
        }

        // The account is masked and shown even when accountValid is false.
        tvMobileNo.setText(Validator.maskAccount(SdkSession.getAccount()));

        TextView tvRegAgreement = (TextView) findViewById(R.id.c);
        // A space is appended and the span ends at length - 1, so the clickable range runs from
        // the first "《" to the end of the original text, excluding the added space.
        String serProMessage = tvRegAgreement.getText().toString() + " ";
        SpannableString ss = new SpannableString(serProMessage);
        ss.setSpan(new AgreementClickableSpan(this),
                serProMessage.indexOf("《"), serProMessage.length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is required for clicks on the span to reach AgreementClickableSpan.
        tvRegAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvRegAgreement.setText(ss);

        findViewById(R.id.e).setOnClickListener(new RegisterConfirmClickListener(this));
        // 更换手机号码按钮
        findViewById(R.id.d).setOnClickListener(new ChangeMobileClickListener(this));
        // 返回按钮
        findViewById(R.id.w).setOnClickListener(new RegisterBackClickListener(this));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs on each focus gain: the root takes the full screen width and 0.448 of it as height,
        // so 1080 px wide gives 483 px high.
        if (hasFocus) {
            DisplayMetrics metrics = SdkContext.getDisplayMetrics();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.width = metrics.widthPixels;
            params.height = (int) (params.width * 0.448f);
            rootLayout.setLayoutParams(params);

            LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) contentView
                    .getLayoutParams();
            // The top margin is a quarter of the root height, 483 / 4 = 120 in integer division.
            contentParams.topMargin = params.height / 4;

        }
    }
}
