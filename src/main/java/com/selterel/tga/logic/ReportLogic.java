/*
 * Sends fire-and-forget reports to the server through ApiClient: room subscribe and unsubscribe,
 * push login and logout tied to the JPush registration ID, view counters, page-view records and
 * signed advert events. Most calls share a callback from getCommonCallBack, tagged with an
 * operation code. That callback logs the outcome and, for login and logout, records in preferences
 * whether the device is currently reported as logged in. Subscription and countLogin calls are
 * dropped unless LoginHelper reports a login, and push login and logout are dropped when either
 * the push ID or the user uid is empty.
 */
package com.selterel.tga.logic;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.component.LoginHelper;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.android.BuildInfoProvider;
import com.selterel.utils.android.LogUtil2;

import retrofit2.Call;
import retrofit2.Response;

public class ReportLogic {
    public static final String TAG = ReportLogic.class.getName();
    private static final String REPORT_PUBLIC_KEY = "REPORT_KEY_PLACEHOLDER";

    /**
     * Preference key that holds true after a successful login report, and false after a successful
     * logout report or a failed login report.
     */
    public static final String REPORT_LOGIN_SUCCESS_KEY = "login_key";

    /**
     * Operation codes handed to getCommonCallBack; only LOGIN and LOGOUT change stored state, and
     * the others are only logged.
     */
    public static final int LOGIN = 0;
    public static final int LOGOUT = 1;
    public static final int SUB = 2;
    public static final int UN_SUB = 3;
    public static final int COUNT_LOGIN = 4;
    public static final int COUNT_PEO_LIVE = 5;
    public static final int COUNT_PEO_VIDEO = 6;
    public static final int PV_UV = 7;

    public static final int IDFA_ALL = 0;
    public static final int IDFA_CLICK = 1;
    public static final int IDFA_DOWNLOAD = 2;

    public static final String SOURCE_APP = "mobile";
    public static final String SOURCE_APP_APPPASSIVE = "apppassive";
    public static final String SOURCE_APP_PROACTIVE = "appproactive";

    public static void reportSubScribe(String roomId) {
        if (!LoginHelper.isLogin()) return;
        // The user's uid is sent as the registration value.
        String registraionId = LoginHelper.getUserInfo().getUid();
        ApiClient.getInstance().subscribe(roomId, registraionId, getCommonCallBack(SUB));
    }

    public static void reportUnSubScribe(String roomId) {
        if (!LoginHelper.isLogin()) return;
        String registraionId = LoginHelper.getUserInfo().getUid();
        ApiClient.getInstance().unsubscribe(roomId, registraionId, getCommonCallBack(UN_SUB));
    }

    public static void reportLogin() {
        String registraionId = LoginHelper.getUserInfo().getUid();
        String jpushId = JPushInterface.getRegistrationID(App.getInstance());
        // Both IDs are required; if either is empty the report is skipped silently and the stored
        // flag keeps its previous value.
        if (TextUtils.isEmpty(jpushId) || TextUtils.isEmpty(registraionId)) return;
        ApiClient.getInstance().reportLogin(jpushId, registraionId, getCommonCallBack(LOGIN));
    }

    public static void reportLogout() {
        String registraionId = LoginHelper.getUserInfo().getUid();
        String jpushId = JPushInterface.getRegistrationID(App.getInstance());
        if (TextUtils.isEmpty(jpushId) || TextUtils.isEmpty(registraionId)) return;
        ApiClient.getInstance().reportLogout(jpushId, registraionId, getCommonCallBack(LOGOUT));
    }

    public static void countLogin(boolean isDevice) {
        if (!LoginHelper.isLogin()) return;
        // true selects "appproactive" and false selects "apppassive".
        String source = isDevice ? SOURCE_APP_PROACTIVE : SOURCE_APP_APPPASSIVE;
        ApiClient.getInstance().reportCount(source, null, null, 0, 0, getCommonCallBack(COUNT_LOGIN));
    }

    public static void countPeoLive(Object roomId) {
        ApiClient.getInstance().reportCount(SOURCE_APP, roomId, 0, null, null, getCommonCallBack(COUNT_PEO_LIVE));
    }

    public static void countPeoVideo(Object roomId, Object cnzId) {
        ApiClient.getInstance().reportCount(SOURCE_APP, roomId, null, roomId, cnzId, getCommonCallBack(COUNT_PEO_VIDEO));
    }

    /**
     * Returns the Retrofit Call so the caller can cancel it, and uses the caller's callback
     * instead of the common one.
     */
    public static Call recordPVAndUV(String groupId, ApiCallback apiCallback) {
        return ApiClient.getInstance().recordPvUv(groupId, apiCallback);
    }

    private static ApiCallback<String> getCommonCallBack(final int operType) {
        return new ApiCallback<String>() {
            @Override
            public void success(String s, Response response) throws Exception {
                super.success(s, response);
                // A successful LOGIN stores true and a successful LOGOUT stores false; SUB, UN_SUB
                // and the count codes store nothing.
                if (operType == LOGIN) {
                    PreferenceHelper.getInstance(App.getAppContext()).put(REPORT_LOGIN_SUCCESS_KEY, true);
                } else if (operType == LOGOUT) {
                    PreferenceHelper.getInstance(App.getAppContext()).put(REPORT_LOGIN_SUCCESS_KEY, false);
                }
                // Logs, for example, "REPORT:2" followed by the response body on the next line for
                // a subscription.
                LogUtil2.debug("REPORT:" + operType + "\nresponse:" + s);
            }

            @Override
            public void failure(int status, Object error) throws Exception {
                super.failure(status, error);
                // Only a failed LOGIN resets the flag to false; a failed LOGOUT leaves it as it
                // was.
                if (operType == LOGIN) {
                    PreferenceHelper.getInstance(App.getAppContext()).put(REPORT_LOGIN_SUCCESS_KEY, false);
                }
                LogUtil2.debug("REPORT:" + operType + "\nerror:" + error);
            }
        };
    }

    public static void reportAdvertEvent(String key, int type, String methodString, ApiCallback apiCallback) {
        // The signature is the MD5 of methodString, REPORT_PUBLIC_KEY and key joined in that
        // order; methodString "m" with key "k" hashes "m" + REPORT_PUBLIC_KEY + "k", so changing
        // the order changes the signature.
        String md5 = Utils.getMd5(methodString + REPORT_PUBLIC_KEY + key);
        // A null callback is replaced with a plain one, so reportAdvert always receives a
        // callback.
        if (apiCallback == null) {
            apiCallback = new ApiCallback<String>();
        }
        ApiClient.getInstance().reportAdvert(key, BuildInfoProvider.getChannel(App.getAppContext()), type, md5, apiCallback);
    }

}
