package com.mivaro.mobile.epa.logonpwdmanager.net;

import android.os.Handler;
import android.os.Looper;

import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.kits.util.KitsLog;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Posts a form to the password service (the environment's service URL) off the main thread and
 * answers on it: the JSON answer ("responseCode" "0000" is success), or null when none came.
 */
public final class RlpHttp {

    public static final String SUCCESS = "0000";
    /** The session is gone: the user has to sign in again. */
    public static final String NEED_LOGON = "5015";

    public interface Answer {
        void onAnswer(JSONObject answer);
    }

    /** An answer read as one of three outcomes: done, a sign-in needed first, or a failure with its code and message. */
    public abstract static class Outcome implements Answer {
        @Override
        public final void onAnswer(JSONObject answer) {
            String code = answer == null ? "" : answer.optString("responseCode");
            if (SUCCESS.equals(code)) {
                onSuccess();
            } else if (NEED_LOGON.equals(code)) {
                onNeedLogon();
            } else {
                onFail(code, answer == null ? "网络异常" : answer.optString("responseMsg"));
            }
        }

        protected abstract void onSuccess();

        protected abstract void onNeedLogon();

        protected abstract void onFail(String code, String msg);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private RlpHttp() {
    }

    public static void post(final String path, final Map<String, String> form, final Answer answer) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = null;
                try {
                    FormBody.Builder body = new FormBody.Builder();
                    for (Map.Entry<String, String> e : form.entrySet()) {
                        body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                    }
                    Request request = new Request.Builder().url(Environment_Config.getInstance().serviceUrl + path)
                            .post(body.build()).build();
                    try (Response response = CLIENT.newCall(request).execute()) {
                        json = new JSONObject(response.body().string());
                    }
                } catch (Exception e) {
                    KitsLog.error(e);
                }
                final JSONObject result = json;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        answer.onAnswer(result);
                    }
                });
            }
        }).start();
    }
}
