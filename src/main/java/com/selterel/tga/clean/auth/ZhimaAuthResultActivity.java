/*
 * Shows the outcome of an identity check and drives it. initData asks the presenter for an
 * authorisation record. onSesameResult then either opens an external URL (sdkType 1) or starts a
 * liveness SDK session, and onResume and onErrorClick query again by bizNo until onUploadResult
 * reports a pass. The fields bizNo, passed and dialogShown carry state between these callbacks, so
 * the required order is query, external step, then polling. Pass, failure and error all render
 * into the iv, tvResult and tvDis views and the ll1, ll2 and llManual panels.
 */
package com.selterel.tga.clean.auth;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qtinject.andjump.api.ExtrasInjector;
import com.selterel.basedomain.entity.clean.common.HostAuthResultInfo;
import com.selterel.basedomain.entity.clean.common.Sesame;
import com.selterel.basedomain.entity.clean.common.UploadResult;
import com.selterel.coreviews.dialog.PromptDialog;
import com.selterel.datareport.util.ReportParams;
import com.selterel.lzutils.java.ClickUtils;
import com.selterel.tga.R;
import com.selterel.tga.clean.auth.cleancamera.QtCameraActivity;
import com.selterel.tga.clean.base.activity.MvpStatusActivity;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.main.MainActivity;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.utils.android.ViewUtils;
import com.mivaro.livenessauthentication.AuthResult;
import com.mivaro.livenessauthentication.AuthResultReporter;
import com.mivaro.mobile.epa.kits.common.Environment_Config;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ZhimaAuthResultActivity extends MvpStatusActivity implements ZhimaAuthView {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tvResult)
    TextView tvResult;
    @BindView(R.id.tvDis)
    TextView tvDis;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.llManual)
    LinearLayout llManual;
    @BindView(R.id.tvManual)
    TextView tvManual;

    /**
     * Returned by createPresenter. queryAuthResult and retryAuth skip their request when it is
     * null, but onResume calls it without a check.
     */
    ZhimaAuthPresenter presenter;

    /**
     * Null until onSesameResult stores a business number. While null, onResume does not poll and
     * onErrorClick repeats the first query instead of the retry.
     */
    private String bizNo;

    /**
     * Set only when a result with code 1 is shown; after that onResume stops asking for the
     * result.
     */
    private boolean passed = false;

    /**
     * initData needs this together with autoStart; uid, sdkType and serialNum are read from it
     * throughout.
     */
    HostAuthResultInfo authInfo;

    boolean autoStart;

    /**
     * True while the install prompt from openAuthUrl is up. It makes handleZhimaUploadResult hold
     * back results, and the prompt's positive button clears it.
     */
    boolean dialogShown = false;

    @Override
    public BasePresenter2 createPresenter() {
        return getAuthPresenter();
    }

    public ZhimaAuthPresenter getAuthPresenter() {
        return presenter;
    }

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
        ExtrasInjector.inject(this);
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_zhima_auth_result);
        super.setupLayout();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without autoStart or authInfo there is nothing to check, so the screen opens
        // MainActivity and closes with a CloseEvent.
        if (autoStart && authInfo != null) {
            queryAuthResult(authInfo.uid, authInfo.sdkType);
            if (tvManual != null) {
                tvManual.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                tvManual.getPaint().setAntiAlias(true);
            }
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finishWithEvent();
        }
    }

    @Override
    public void onErrorClick(View v) {
        super.onErrorClick(v);
        // A null bizNo means the first request never produced a Sesame record, so that request is
        // repeated; otherwise only the result is fetched again.
        if (bizNo == null) {
            queryAuthResult(authInfo.uid, authInfo.sdkType);
        } else {
            retryAuth(bizNo, authInfo.sdkType);
        }
    }

    @OnClick({R.id.llComplete, R.id.btnJumpAuth, R.id.tvReAuth, R.id.tvManual})
    public void onClick(View view) {
        // Returns early when isFastClick(400) reports a click too soon, on top of the debounce in
        // the generated binding.
        if (ClickUtils.isFastClick(400)) return;
        JSONObject object = new JSONObject();
        switch (view.getId()) {
            // This case has no break, so llComplete stores rid 33 and then runs the tvManual
            // block, which checks the id again. Example: llComplete reports AUTH_COMPLETE with rid
            // 33, tvManual reports AUTH_MANUAL with rid 36, and both open QtCameraActivity with
            // authInfo.serialNum.
            case R.id.llComplete: {
                ReportParams.put(object, "rid", "33");
            }
            case R.id.tvManual: {
                if (view.getId() != R.id.llComplete) {
                    ReportParams.put(object, "rid", "36");
                    Analytics.trackAction(Analytics.ReportKeys.AUTH_MANUAL, object.toString());
                } else {
                    Analytics.trackClick(Analytics.ReportKeys.AUTH_COMPLETE, object.toString());
                }
                QtCameraActivity.newBuilder().setSerialNum3(authInfo.serialNum).launchFrom(this);
                finishWithEvent();
                break;
            }
            case R.id.btnJumpAuth:
                ReportParams.put(object, "rid", "34");
                Analytics.trackClick(Analytics.ReportKeys.AUTH_JUMP, object.toString());
                finishWithEvent();
                break;
            case R.id.tvReAuth: {
                ReportParams.put(object, "rid", "35");
                Analytics.trackAction(Analytics.ReportKeys.AUTH_RETRY, object.toString());
                // Plain finish() posts no CloseEvent, unlike the other buttons.
                finish();//重新返回认证页
                break;
            }
        }
    }

    @Override
    public void onSesameResult(boolean success, Sesame sesame) {
        if (!success || sesame == null) {
            showError(true);
        } else {
            // For sdkType 1, bizNo is saved before leaving, so onResume can ask for the result
            // when the user comes back from the external page.
            if (authInfo.sdkType == 1) {//支付宝认证，打开h5页面
                bizNo = sesame.getBizNo();
                openAuthUrl(sesame.getCertifyRedirectURL());
            } else {
                // A nonzero code ends the check here: the failure text blames name and ID
                // mismatch, and the retry panel ll2 is shown without the manual option.
                if (sesame.getCode() != 0) {
                    showContent();
                    showAuthFailed(true);
                    if (!ViewUtils.hasNull(llManual, ll1, ll2)) {
                        ll1.setVisibility(View.GONE);
                        ll2.setVisibility(View.VISIBLE);
                        llManual.setVisibility(View.GONE);
                    }
                } else {//如果芝麻返回code==0，调用苏宁人脸认证
                    bizNo = sesame.getBizNo();
                    JSONObject reportInfo = buildRequestParams(sesame);
                    // All eight SDK fields must be non-empty; otherwise a prompt is shown and the
                    // screen closes without starting liveness.
                    if (!isParamsValid(reportInfo)) {
                        PromptDialog.show(this, "网络数据异常");
                        finish();
                    } else {
                        startLiveness(reportInfo);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polling on every resume picks up the result after an external app or SDK screen returns.
        if (passed || bizNo == null) return;
        presenter.requestAuthResult(bizNo, authInfo.sdkType);
    }

    @Override
    public void onUploadResult(boolean isNet, UploadResult result) {
        if (authInfo.sdkType == 1) {
            handleZhimaUploadResult(isNet, result);
        } else {
            handleUploadResult(isNet, result);
        }

    }

    private void handleUploadResult(boolean isNet, UploadResult result) {
        showUploadResult(isNet, result);
    }

    private void handleZhimaUploadResult(boolean isNet, UploadResult result) {
        // For sdkType 1, a result that arrives while the install prompt is up and no handler app
        // exists is not shown, so it does not replace the prompt.
        if (isAlipayInstalled() || !dialogShown) {
            showUploadResult(isNet, result);
        } else {
            setTranslucentStatus(true);
        }
    }

    private void showUploadResult(boolean isNet, UploadResult result) {
        if (result == null) {
            showError(true);
        } else {
            showContent();
            if (isNet) {
                // Only code 1 counts as a pass. It sets passed, which stops onResume polling, and
                // posts a CloseEvent without finishing.
                if (result.getCode() == 1) {
                    iv.setBackground(getResources().getDrawable(R.drawable.icon_renzheng_zhima_pass));
                    tvResult.setText("认证通过");
                    tvDis.setText("您已获得临时直播权限（24小时）");
                    passed = true;
                    Analytics.trackEvent("tmp_auth_success");
                    postAuthEvent();
                } else {
                    // Without llManual the failure branch returns before the panels are switched.
                    if (llManual == null) return;
                    // For sdkType 1, manual review is hidden when the failure reason mentions the
                    // ID card or name, or says "incorrect" or "mismatch". Any other reason, or a
                    // null one, shows it.
                    if (authInfo.sdkType == 1) {
                        String msg = result.getFailedReason();
                        if (msg != null &&
                                (msg.contains("身份证") || msg.contains("姓名") || msg.contains("不正确") || msg.contains("不匹配"))) {
                            llManual.setVisibility(View.GONE);
                        } else {
                            llManual.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // For other SDKs, code 2 hides manual review. Example: code 2 gives
                        // llManual GONE, the face-recognition failure text, ll1 GONE and ll2
                        // VISIBLE.
                        if (result.getCode() == 2) {
                            llManual.setVisibility(View.GONE);
                        } else {
                            llManual.setVisibility(View.VISIBLE);
                        }
                    }
                    showAuthFailed(false);
                    Analytics.trackEvent("tmp_auth_failed");
                }
                // ll1 holds the success actions and ll2 the failure actions; exactly one of them
                // is visible after a network result.
                ll1.setVisibility(result.getCode() == 1 ? View.VISIBLE : View.GONE);
                ll2.setVisibility(result.getCode() == 1 ? View.GONE : View.VISIBLE);
            } else {
                showError(true);
            }
        }
    }

    private void showAuthFailed(boolean isAlipay) {
        // Does nothing when hasNull reports a missing view, since the method can run before the
        // views are ready.
        if (ViewUtils.hasNull(iv, tvResult, tvDis)) return;
        iv.setBackground(getResources().getDrawable(R.drawable.icon_renzheng_zhima_fail));
        tvResult.setText("认证失败");
        if (isAlipay) {
            tvDis.setText("原因:姓名、身份证不匹配，请核对后重试");
        } else {
            tvDis.setText("原因:人脸识别失败，请重新认证");
        }
    }

    private void openAuthUrl(String url) {
        // An empty URL only shows a prompt; bizNo stays set, so onResume still polls.
        if (TextUtils.isEmpty(url)) {
            PromptDialog.show(this, "key值无效，请稍后重试");
        } else {
            if (isAlipayInstalled()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url)));
                startActivity(intent);
            } else {
                // The prompt cannot be cancelled. Its positive button opens a download page and
                // clears dialogShown; its negative button closes the screen with a CloseEvent.
                new AlertDialog.Builder(this)
                        .setMessage("是否下载并安装支付宝完成认证?")
                        .setCancelable(false)
                        .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://m.alipay.com"));
                                startActivity(intent);
                                dialogShown = false;
                            }
                        })
                        .setNegativeButton("算了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finishWithEvent();
                            }
                        })
                        .show();
                dialogShown = true;
            }
        }
    }

    private boolean isAlipayInstalled() {
        final PackageManager packageManager = getPackageManager();// 获取packagemanager
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("alipays://"));
        List<ResolveInfo> resolveInfoList = packageManager
                .queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        return resolveInfoList != null && resolveInfoList.size() > 0;
    }

    /**
     * 发送关闭事件
     */
    private void postAuthEvent() {
        EventBus.getDefault().post(new CloseEvent());
    }

    /**
     * 发送关闭事件并结束
     */
    private void finishWithEvent() {
        postAuthEvent();
        finish();
    }

    /**
     * 开始人脸认证流程
     */
    private void startLiveness(JSONObject reportInfo) {
        // The SDK environment is set to PRD before every session starts.
        Environment_Config.setNetType(Environment_Config.NetType.PRD);
        AuthResultReporter.startAuth(new AuthResultReporter.ResultCallback() {
            @Override
            public void onResult(AuthResult result, String resultDetail, Map extInfo) {
                // Only CANCEL is handled here, by closing the screen; other outcomes are picked up
                // by the bizNo polling in onResume.
                if (result == AuthResult.CANCEL) {
                    finish();
                }
            }
        }, reportInfo, this);
    }

    /**
     * 构建苏宁人脸认证SDK请求参数
     */
    private JSONObject buildRequestParams(Sesame sesame) {
        // With a null Sesame the object comes back empty, which isParamsValid rejects.
        JSONObject reportInfo = new JSONObject();
        if (sesame != null) {
            ReportParams.put(reportInfo, "version", sesame.version);
            ReportParams.put(reportInfo, "app_id", sesame.appId);
            ReportParams.put(reportInfo, "sign_type", sesame.signType);
            ReportParams.put(reportInfo, "signkey_index", sesame.signkeyIndex);
            ReportParams.put(reportInfo, "sign", sesame.sign);
            ReportParams.put(reportInfo, "id_no", sesame.certNo);
            ReportParams.put(reportInfo, "name", sesame.certName);
            ReportParams.put(reportInfo, "biz_no", sesame.getBizNo());
        }
        return reportInfo;
    }

    /**
     * 判断参数是否完整
     */
    private boolean isParamsValid(JSONObject object) {
        // Starts false, so a null object, or a missing key that makes org.json getString throw,
        // counts as invalid.
        boolean is = false;
        if (object != null) {
            try {
                is = !(TextUtils.isEmpty(object.getString("version")) ||
                        TextUtils.isEmpty(object.getString("app_id")) ||
                        TextUtils.isEmpty(object.getString("sign_type")) ||
                        TextUtils.isEmpty(object.getString("signkey_index")) ||
                        TextUtils.isEmpty(object.getString("sign")) ||
                        TextUtils.isEmpty(object.getString("id_no")) ||
                        TextUtils.isEmpty(object.getString("name")) ||
                        TextUtils.isEmpty(object.getString("biz_no")));
            } catch (Exception e) {
            }
        }
        return is;
    }

    /**
     * 拉取认证结果
     *
     * @param uid
     * @param sdk 1：支付宝，其他：苏宁
     */
    private void queryAuthResult(String uid, int sdk) {
        // setTranslucentStatus(true) runs first, and runs even when presenter is null and no
        // request is sent.
        setTranslucentStatus(true);
        if (presenter != null) {
            presenter.requestAuth(uid, sdk);
        }
    }

    /**
     * 根据业务号再次拉取认证结果
     */
    private void retryAuth(String bizNo, int type) {
        // Same as queryAuthResult, but asks only for the result of an existing business number.
        setTranslucentStatus(true);
        if (presenter != null) {
            presenter.requestAuthResult(bizNo, type);
        }
    }
}
