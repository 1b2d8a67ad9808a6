package com.mivaro.mobile.epa.opensdk.service;

import com.mivaro.mobile.epa.logonpwdmanager.net.RlpHttp;

import java.util.HashMap;
import java.util.Map;

/**
 * The open SDK's SMS check on the phonepad service: send asks for a code to the phone of the sign-in's SMS ticket,
 * verify checks the code typed for that ticket.
 */
public class SmsService {

    public interface SmsSendCallback {
        void onSendSuccess();

        void onSendFail(String msg);
    }

    public interface SmsVerifyCallback {
        void onVerifySuccess();

        void onVerifyFail(String msg);
    }

    public void sendSms(String smsTicket, final SmsSendCallback callback) {
        Map<String, String> form = new HashMap<>();
        form.put("smsTicket", smsTicket);
        RlpHttp.post("opensdk/sendSmsCode.do", form, new Outcome() {
            @Override
            protected void onSuccess() {
                callback.onSendSuccess();
            }

            @Override
            protected void onFail(String code, String msg) {
                callback.onSendFail(msg);
            }
        });
    }

    public void verifySms(String smsTicket, String smsCode, final SmsVerifyCallback callback) {
        Map<String, String> form = new HashMap<>();
        form.put("smsTicket", smsTicket);
        form.put("smsCode", smsCode);
        RlpHttp.post("opensdk/checkSmsCode.do", form, new Outcome() {
            @Override
            protected void onSuccess() {
                callback.onVerifySuccess();
            }

            @Override
            protected void onFail(String code, String msg) {
                callback.onVerifyFail(msg);
            }
        });
    }

    /** The open SDK's services have no sign-in of their own: an expired session is a failure like any other. */
    abstract static class Outcome extends RlpHttp.Outcome {
        @Override
        protected void onNeedLogon() {
            onFail(RlpHttp.NEED_LOGON, "会话已过期，请重新登录");
        }
    }
}
