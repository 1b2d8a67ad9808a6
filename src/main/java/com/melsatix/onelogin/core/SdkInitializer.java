/*
 * Static entry point of a carrier login SDK. init checks its arguments and refuses a repeat or
 * overlapping start, then stores the application context and sends a signed config request; on
 * network failure the request is retried up to maxRetries more times. On success, the "cm"
 * section's appId and appKey go to SdkConfig, and then AuthManager is initialized with the stored
 * application. prepareAuth, preLogin and requestLogin each require SdkConfig to report
 * initialized, and they pass AuthManager's results on through CallbackUtil. The SIM's MCC+MNC code
 * is mapped to CT, CM, CU or UN, and that result chooses the protocol name and URL.
 */
package com.melsatix.onelogin.core;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import auth.AuthCallback;

import com.melsatix.onelogin.internal.net.HttpClient;
import com.melsatix.onelogin.internal.net.NetworkCallbacks;
import com.melsatix.onelogin.util.CallbackUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkInitializer {

    /**
     * Set by init once its checks pass. getSimOperator2 reads it, and requestConfig's success path
     * passes it to AuthManager.init. It is null before that.
     */
    private static Application application;
    /**
     * Set by requestConfig and cleared in both response paths. While it is true, init reports "in
     * progress" instead of sending a second request.
     */
    private static boolean initializing = false;
    /**
     * Counts retries after the first attempt. With 3, retryCount runs from 0 to 3, so at most four
     * requests are sent.
     */
    private static int maxRetries = 3;

    /**
     * Returns the lowercase hex HMAC-SHA256 of message, keyed with secret, with both encoded as
     * UTF-8. A 32-byte digest gives 64 characters. If one of the caught exceptions is thrown, it
     * is printed and an empty string is returned, because the hex loop has not yet run.
     */
    private static String hmacSha256Hex(String message, String secret) {
        StringBuilder result = new StringBuilder();
        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            SecretKeySpec secret_key = new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA256");
            sha256_HMAC.init(secret_key);
            final byte[] digest = sha256_HMAC.doFinal(message.getBytes("UTF-8"));
            for (byte b : digest) {
                // 每个字节固定输出两位十六进制
                result.append(Integer.toHexString((b & 0xff) | 0x100).substring(1, 3));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result.toString().toLowerCase();
    }

    /**
     * The checks run in this order: a null context or empty appId fails; an already-initialized
     * SdkConfig reports success with a "don't initialize twice" message; a request in flight
     * reports failure. Only after all three does it store the context and start attempt 0.
     */
    public static void init(Context context, String appId, AuthCallback callback) {
        if (context == null || TextUtils.isEmpty(appId)) {
            CallbackUtil.callback(callback, false, "初始化失败");
            return;
        }
        if (SdkConfig.getInstance().isInitialized()) {
            CallbackUtil.callback(callback, true, "请勿多次初始化");
            return;
        }
        if (initializing) {
            CallbackUtil.callback(callback, false, "初始化中...");
            return;
        }
        // The application context is what requestConfig's success path later hands to AuthManager.
        application = (Application) context.getApplicationContext();
        requestConfig(appId, callback, 0);
    }

    /**
     * Requires completed initialization. The wrapping callback sends AuthManager's result through
     * CallbackUtil, so an exception thrown by the caller's callback is logged rather than passed
     * back into AuthManager.
     */
    public static void prepareAuth(AuthCallback callback) {
        if (!SdkConfig.getInstance().isInitialized()) {
            if (callback != null) {
                CallbackUtil.callback(callback, false, "请先初始化");
            }
            return;
        }
        AuthManager.getInstance().prepareAuth(new AuthCallback() {
            @Override
            public void onResult(boolean result, String msg) {
                CallbackUtil.callback(callback, result, msg);
            }
        });
    }

    /**
     * Invokes ConnectivityManager's non-public getMobileDataEnabled through reflection. If the
     * lookup or the call throws, the exception is printed and true is returned, so an unreadable
     * state counts as enabled.
     */
    public static boolean isMobileDataEnabled(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // 通过反射读取隐藏接口
            Method method = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            return (boolean) method.invoke(connectivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns the SIM operator's MCC+MNC string, such as "46001". It returns "00000" when init has
     * not stored an application, when the value is empty, or when the lookup throws. "00000" is in
     * none of the code tables, so getOperatorType maps it to "UN".
     */
    private static String getSimOperator2() {
        if (application != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
                String simOperator = telephonyManager.getSimOperator();
                if (!TextUtils.isEmpty(simOperator)) {
                    return simOperator;
                }
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }
        return "00000";
    }

    /**
     * Lookup tables for getOperatorType, matched by exact string equality. No code appears in more
     * than one table.
     */
    private static final String[] mobileCodes = new String[]{"46000", "46002", "46004", "46007", "46008"};
    private static final String[] telecomCodes = new String[]{"46003", "46005", "46011"};
    private static final String[] unicomCodes = new String[]{"46001", "46006", "46009"};

    /**
     * Checks telecom codes first, then mobile, then unicom. For example, "46011" gives "CT",
     * "46007" gives "CM", "46009" gives "CU", and "00000" gives "UN".
     */
    public static String getOperatorType() {
        String simOperator = getSimOperator2();
        if (simOperator != null) {
            for (String telecomCode : telecomCodes) {
                if (simOperator.equals(telecomCode)) {
                    return "CT";
                }
            }
            for (String mobileCode : mobileCodes) {
                if (simOperator.equals(mobileCode)) {
                    return "CM";
                }
            }
            for (String mobileCode : unicomCodes) {
                if (simOperator.equals(mobileCode)) {
                    return "CU";
                }
            }
        }
        return "UN";
    }

    /**
     * Same initialization gate and callback wrapping as prepareAuth, but it forwards to
     * AuthManager.preLogin.
     */
    public static void preLogin(AuthCallback callback) {
        if (!SdkConfig.getInstance().isInitialized()) {
            if (callback != null) {
                CallbackUtil.callback(callback, false, "请先初始化");
            }
            return;
        }
        AuthManager.getInstance().preLogin(new AuthCallback() {
            @Override
            public void onResult(boolean result, String msg) {
                CallbackUtil.callback(callback, result, msg);
            }
        });
    }

    /**
     * Sends {AppId, sign}, where sign is the HMAC of "AppId" followed by the appId; appId "abc"
     * signs "AppIdabc". Success requires Code 200 and a data.cm object, and anything else reports
     * failure. A network failure calls this method again with retryCount + 1 until maxRetries is
     * reached.
     */
    private static void requestConfig(String appId, final AuthCallback callback, int retryCount) {
        // Set before the request goes out, so an init call that arrives during the request sees it
        // as in progress.
        initializing = true;
        JSONObject body = new JSONObject();
        try {
            body.put("AppId", appId);
            String sign = hmacSha256Hex("AppId" + appId, "YOUR_SIGN_SECRET");
            body.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // SdkConfig's useSdnsHost flag chooses between two hosts that share the same path.
        String url = SdkConfig.getInstance().useSdnsHost() ? "https://sdns-api.login-service.example/onepass/mobile/client" : "https://api.login-service.example/onepass/mobile/client";
        HttpClient.request(url, body.toString(), null, new NetworkCallbacks.JsonCallback() {
            @Override
            public void onSuccess(String response) {
                // Cleared before parsing, so a rejected or malformed response still lets init be
                // called again.
                initializing = false;
                try {
                    JSONObject res = new JSONObject(response);
                    int code = res.optInt("Code");
                    if (code != 200) {
                        CallbackUtil.callback(callback, false, "初始化失败");
                        return;
                    }
                    JSONObject data = res.optJSONObject("data");
                    if (data != null) {
                        // "cm" is always the section read, whatever operator the SIM reports.
                        JSONObject sdkConfig = data.optJSONObject("CM".toLowerCase());
                        if (sdkConfig != null) {
                            String appId = sdkConfig.optString("appId");
                            String appKey = sdkConfig.optString("appKey");
                            // This path issues no success callback itself; the callback is handed
                            // to SdkConfig.init, and AuthManager is initialized right after.
                            SdkConfig.getInstance().init(appId, appKey, callback);
                            AuthManager.getInstance().init(application);
                        } else {
                            CallbackUtil.callback(callback, false, "初始化失败");
                        }
                    } else {
                        CallbackUtil.callback(callback, false, "初始化失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CallbackUtil.callback(callback, false, "初始化失败: " + e.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Each retry is sent at once from inside this failure callback, with no delay.
                initializing = false;
                // 未超过重试次数时重新请求
                if (retryCount >= maxRetries) {
                    CallbackUtil.callback(callback, false, "初始化失败: " + code + "  " + msg);
                } else {
                    // The retry signs and sends again. With maxRetries 3, attempts run with
                    // retryCount 0, 1, 2 and 3, and a failure of the fourth reports its code and
                    // message.
                    requestConfig(appId, callback, retryCount + 1);
                }
            }
        });
    }

    /**
     * Same initialization gate and callback wrapping as prepareAuth, forwarding to
     * AuthManager.requestLogin.
     */
    public static void requestLogin(AuthCallback callback) {
        if (!SdkConfig.getInstance().isInitialized()) {
            if (callback != null) {
                CallbackUtil.callback(callback, false, "请先初始化");
            }
            return;
        }
        AuthManager.getInstance().requestLogin(new AuthCallback() {
            @Override
            public void onResult(boolean result, String msg) {
                CallbackUtil.callback(callback, result, msg);
            }
        });
    }

    /**
     * Returns the agreement title for the operator detected from the SIM. It returns an empty
     * string before initialization or when the operator is "UN".
     */
    public static String getProtocolName() {
        if (SdkConfig.getInstance().isInitialized()) {
            String type = getOperatorType();
            switch (type) {
                case "CM":
                    return "中国移动认证服务协议";
                case "CT":
                    return "中国电信认证服务协议";
                case "CU":
                    return "中国联通认证服务协议";
            }
        }
        return "";
    }
    /**
     * Uses the same cases as getProtocolName but returns the agreement's web address. It returns
     * an empty string before initialization or for "UN".
     */
    public static String getProtocolUrl() {
        if (SdkConfig.getInstance().isInitialized()) {
            String type = getOperatorType();
            switch (type) {
                case "CM":
                    return "http://wap.cmpassport.com/resources/html/contract.html";
                case "CT":
                    return "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
                case "CU":
                    return "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true";
            }
        }
        return "";
    }
}
