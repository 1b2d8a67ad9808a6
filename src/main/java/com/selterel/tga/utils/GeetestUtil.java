/*
 * Gates a verification-code request behind a Geetest captcha dialog. initGeetest has to run first:
 * it decides whether the captcha is on (a feature switch and an app setting must both allow it)
 * and, if so, creates the SDK binding, registers it against the API and installs a listener.
 * bindGeeTest then opens the dialog and remembers the phone and request type, or, with the captcha
 * off, tells the callback to request the code directly. On a passed second check, the listener
 * sends the captcha fields plus the stored phone and type through SendVerCodeUseCase, closes the
 * dialog and reports the outcome to the callback.
 */
package com.selterel.tga.utils;

import android.content.Context;

import com.geetest.gt3unbindsdk.Bind.GT3GeetestUtilsBind;
import com.geetest.gt3unbindsdk.Bind.GT3Toast;
import com.selterel.basedata.net.api.config.ApiUrls;
import com.selterel.basedomain.biz.SendVerCodeUseCase;
import com.selterel.basedomain.biz.base.BaseView;
import com.selterel.basedomain.config.AppConfig;
import com.selterel.basedomain.entity.ReqType;
import com.selterel.tga.clean.config.FeatureSwitch;
import com.selterel.tga.clean.config.Features;
import com.selterel.utils.android.ChannelUtil;
import com.selterel.utils.android.Logger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GeetestUtil {
    private SendVerCodeUseCase sendVerCodeUseCase;
    /**
     * Starts true, so a bindGeeTest call before initGeetest takes the captcha branch, finds no
     * binding and does nothing.
     */
    private boolean isOpenGee = true;
    private GT3GeetestUtilsBind gt3GeetestUtils;
    String registerDemoUrl = "http://www.geetest.com/demo/gt/register-fullpage";
    private String phone;
    private ReqType type;
    /**
     * isSuc and msg hold the outcome of the latest send; bindGeeTest resets them, and the use-case
     * callbacks fill them before gt3DialogSuccess passes them on.
     */
    private boolean isSuc;
    private String msg;
    /**
     * Receives either the captcha outcome or, when the captcha is off, the direct request for a
     * code.
     */
    public GeetestCallback callback;
    private Context context;

    public GeetestUtil(Context context, SendVerCodeUseCase sendVerCodeUseCase) {
        this.context = context;
        this.sendVerCodeUseCase = sendVerCodeUseCase;
    }

    /**
     * 拿到完整的获取url
     * @param packer url统一前缀
     * @param path 路径前缀
     * @return 请求路径url
     */
    private String getCompleteUrl(String packer, String path) {
        // No separator is added between packer and path, so one of them must carry the slash. For
        // example, the API base plus "api/geetest" gives that address followed by
        // "?version=4.4.0&device=4&packageId=" plus the configured package id, then "&utm_sr="
        // plus the app's channel.
        StringBuilder buffer = new StringBuilder();
        buffer.append(packer)
                .append(path)
                .append("?version=4.4.0&device=")
                .append(String.valueOf(4))
                .append("&packageId=")
                .append(String.valueOf(AppConfig.Settings.packageId))
                .append("&utm_sr=")
                .append(ChannelUtil.getChannel(context));
        String url = buffer.toString() ;
        Logger.debug(url);
        return url;
    }


    /**
     * 绑定极验点击
     * @param phone
     * @param registerEnum
     */
    public void bindGeeTest(String phone, ReqType registerEnum) {
        // Only the captcha branch stores phone and type, because only the listener reads them
        // later.
        if (isOpenGee) {
            if (gt3GeetestUtils != null) {
                gt3GeetestUtils.getGeetest(context);
                gt3GeetestUtils.setDialogTouch(false);
                this.phone = phone;
                this.type = registerEnum;
                // Clears the previous attempt's result so a stale success or message is not
                // reported for this attempt.
                this.isSuc = false;
                this.msg = "";
            }
        } else {
            // With the captcha off, no dialog is shown and the caller is asked to send the code
            // itself.
            if (callback != null) {
                callback.onGetMsgCode(phone);
            }
        }
    }

    /**
     * 初始化极验证
     */
    public void initGeetest() {
        // Both the feature flag and the config setting must be on; if either is off, no binding is
        // created and gt3GeetestUtils stays null.
        isOpenGee = FeatureSwitch.isEnabled(Features.keys[2]) && AppConfig.Settings.geetestEnabled;
        Logger.debug(isOpenGee);
        if (!isOpenGee) {
            return;
        }

        gt3GeetestUtils = new GT3GeetestUtilsBind(context);
        // Starts the SDK's registration with the URL built by getCompleteUrl, so the dialog can
        // later be opened by bindGeeTest.
        gt3GeetestUtils.gtDologo(getCompleteUrl(ApiUrls.Hosts.apiBaseUrl, "api/geetest"), "", null);
        gt3GeetestUtils.setGtListener(new GT3GeetestUtilsBind.GT3Listener() {
            @Override
            public void gt3CloseDialog() {
                GT3Toast.show("验证未通过 请重试", context.getApplicationContext());
            }

            @Override
            public void gt3CancelDialog() {
                GT3Toast.show("验证未通过 请重试", context.getApplicationContext());
            }

            @Override
            public void gt3DialogReady() { }

            // Returning true selects the custom path, so results come through the two-argument
            // gt3GetDialogResult; the one-argument version only logs.
            @Override
            public boolean gtSetIsCustom() {
                // 设置是否是自定义 dialog
                return true;
            }

            @Override
            public void gt3FirstGo() {
            }

            @Override
            public void gereg_21() {
            }

            @Override
            public void gt3GeetestStatisticsJson(JSONObject json) {
            }

            @Override
            public void gt3FirstResult(JSONObject result) { }

            @Override
            public void gt3GetDialogResult(String result) {
                Logger.debug("非自定义" + result);
            }

            /**
             * 自定义二次验证回调
             * @param status    true表示二次验证成功  false 表示二次验证失败
             * @param result 验证二次验证返回数据
             */
            @Override
            public void gt3GetDialogResult(boolean status, String result) {
                Logger.debug("自定义" + result);
                String geetest_challenge = null;
                String geetest_validate = null;
                String geetest_seccode = null;
                // Only a passed check leads to a send; a failed one just logs and leaves the
                // dialog to the SDK.
                if (status) {
                    try {
                        JSONObject res_json;
                        res_json = new JSONObject(result);
                        geetest_challenge = res_json.getString("geetest_challenge");
                        geetest_validate = res_json.getString("geetest_validate");
                        geetest_seccode = res_json.getString("geetest_seccode");

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Logger.debug("解析error");
                        closeGeeDialog();
                    }
                    // With no use case, the dialog stays open and the callback hears nothing.
                    if (sendVerCodeUseCase != null) {
                        sendVerCodeUseCase.execute(new SendVerCodeUseCase.VerCodeRequest(type, phone, geetest_challenge, geetest_validate, geetest_seccode),
                                new SendVerCodeUseCase.SendVerCodeCallback() {
                                    @Override
                                    public void onSendVerCodeSuccess() {
                                        // Both outcomes close the dialog before reporting, and the
                                        // failure path also keeps the server's message for the
                                        // callback.
                                        isSuc = true;
                                        closeGeeDialog();
                                        gt3DialogSuccess();
                                    }

                                    @Override
                                    public void onSendVerCodeFailed(String msg) {
                                        isSuc = false;
                                        GeetestUtil.this.msg = msg;
                                        closeGeeDialog();
                                        gt3DialogSuccess();
                                    }
                                });
                    }
                } else {
                    //fail
                    Logger.debug("error");
                }
            }

            @Override
            public Map<String, String> gt3SecondResult() {
                return null;
            }

            @Override
            public void gt3DialogSuccessResult(String result) {
            }

            @Override
            public void gt3AjaxResult(String result) {
            }

            @Override
            public Map<String, String> captchaApi1() {
                return null;
            }

            // A plain helper rather than an SDK override, called by both send outcomes so the
            // callback gets isSuc and msg in one place.
            public void gt3DialogSuccess() {
                Logger.debug("gt3DialogSuccess");
                if (callback != null) {
                    callback.onCheckGeetest(isSuc, msg);
                }
            }

            @Override
            public void gt3DialogOnError(String error) { }
        });
    }

    /**
     * 关闭极验
     */
    private void closeGeeDialog() {
        // Guards against calls made before initGeetest created the binding, or when the captcha
        // was switched off.
        if (gt3GeetestUtils != null) {
            gt3GeetestUtils.gt3TestFinish();
        }
    }

    /**
     * May be set before or after initGeetest, since the listener reads the field each time it
     * reports.
     */
    public void setGeetestCallback(GeetestCallback callback) {
        this.callback = callback;
    }

    public interface GeetestCallback extends BaseView {
        void onCheckGeetest(boolean isSuc, String msg);
        void onGetMsgCode(String phone);
    }
}
