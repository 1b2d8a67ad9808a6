/*
 * Keeps a single shared manager that starts the logon password flow. setLogonPwd checks its input,
 * copies the caller's account, device and source data into DeviceInfo (and, for hosts that fail
 * the package check, the caller's cookie store into CookieSyncHelper), stores both callbacks, and
 * then opens either the reset activity or the account-retrieval activity. Later code reports back
 * through notifyResult, getAccountCallback and savePwdTokens, all of which read state that
 * setLogonPwd or startLogonPwdActivity wrote. Before setLogonPwd accepts input, both callbacks are
 * null, so notifyResult does nothing.
 */
package com.mivaro.mobile.epa.logonpwdmanager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.cookie.CookieSyncHelper;
import com.mivaro.mobile.epa.kits.AppContext;
import com.mivaro.mobile.epa.kits.util.KitsLog;
import com.mivaro.mobile.epa.logonpwdmanager.activity.RLPAccountActivity;
import com.mivaro.mobile.epa.logonpwdmanager.activity.RLPManagerActivity;
import com.mivaro.mobile.epa.logonpwdmanager.util.DeviceInfo;
import com.mivaro.mobile.epa.logonpwdmanager.utils.LogonStateHelper;
import com.mivaro.mobile.epa.logonpwdmanager.util.MessageToaster;
import com.mivaro.mobile.epa.logonpwdmanager.model.LogonAccountInfo;

import org.apache.http.client.CookieStore;

/**
 * Entry point for resetting or retrieving the logon password.
 */
public class RLPPwdManager {

    /**
     * Set only in the constructor. It is true when an app context exists and its package name
     * equals the fixed name there, and it decides whether the caller's cookie store is passed on.
     */
    private boolean isOfficialApp = false;
    private static RLPPwdManager instance;

    /**
     * Both callbacks are replaced on every accepted setLogonPwd call, so only the latest caller is
     * notified.
     */
    private ResultCallback resultCallback;
    private AccountCallback accountCallback;

    /**
     * Holds "1" after the reset activity is launched and "0" after the retrieve activity is
     * launched, until savePwdTokens overwrites it.
     */
    private String pwdToken;
    private String pwdSecret;
    private boolean resetPassword;

    /**
     * SUCCESS: operation success.
     * FAIL: operation fail.
     * NEED_LOGON: logon required.
     * CANCEL: Cancel operation.
     */
    public enum RLPResult {
        /**
         * NEED_LOGON carries a numeric code string rather than its own name, and toString returns
         * that string, so string concatenation shows the code.
         */
        SUCCESS("success"), FAIL("fail"), NEED_LOGON("5015"), CANCEL("cancel");

        private String result;

        RLPResult(String value) {
            result = value;
        }

        public String getResult() {
            return result;
        }

        @Override
        public String toString() {
            return result;
        }
    }

    /**
     * Callback for get result from RLP module.
     */
    public interface ResultCallback {
        void onResult(RLPResult result, String errCode);
    }

    /**
     * Callback for get account from RLP module.
     */
    public interface AccountCallback {
        void onAccount(String errCode, String account);
    }

    /**
     * setLogonPwd compares the stored string of this type against SN_ANDROID to block the retrieve
     * flow.
     */
    public enum SourceType {
        SDK_ANDROID("SDK_ANDROID"), EPP_ANDROID("EPP_ANDROID"), SN_ANDROID("SN_ANDROID"), OTHER_ANDROID("OTHER_ANDROID");

        private String result;

        SourceType(String value) {
            result = value;
        }

        public String getResult() {
            return result;
        }

        @Override
        public String toString() {
            return result;
        }
    }

    private RLPPwdManager() {
        // Runs once for the single instance, so if AppContext has no context at the first
        // getInstance call, isOfficialApp stays false for the life of the process.
        if (AppContext.getContext() != null && "com.mivaro.mobile.epa".equals(AppContext.getContext().getPackageName())) {
            isOfficialApp = true;
        }
    }

    public static RLPPwdManager getInstance() {
        KitsLog.log("RiskCheckManager", "getInstance");
        if (instance == null) {
            synchronized (RLPPwdManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building an instance.
                if (instance == null) {
                    instance = new RLPPwdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Start the reset or retrieve activity according to parameter isResetLogonPwd.
     *
     * @param mContext activity context
     */
    private void startLogonPwdActivity(Activity mContext, boolean isResetLogonPwd, LogonAccountInfo sAccountInfo) {
        if (isResetLogonPwd) {
            KitsLog.log("RLPPwdManager", "reset logon password");
            // When shouldIntercept returns true, no activity starts and pwdToken keeps its old
            // value.
            if (!LogonStateHelper.shouldIntercept(mContext)) {
                mContext.startActivity(new Intent(mContext, RLPManagerActivity.class));
                pwdToken = "1";
            }

        } else {
            KitsLog.log("RLPPwdManager", "retrieve logon password");
            if (!LogonStateHelper.shouldIntercept(mContext)) {
                if (sAccountInfo != null) {
                    KitsLog.log("RLPPwdManager", "account: " + sAccountInfo.getAccount());
                }
                // The retrieve activity receives the account under the "account" extra.
                Intent inner = new Intent(mContext, RLPAccountActivity.class);
                inner.putExtra("account", sAccountInfo.getAccount());
                mContext.startActivity(inner);
                pwdToken = "0";
            }
        }
    }

    /**
     * Notify Sdk the result(success or false) of operation.
     */
    public void notifyResult(RLPResult result, String errCode) {
        if (resultCallback != null) {
            resultCallback.onResult(result, errCode);
        }
    }


    /**
     * Main Entry for the logon password flow.
     *
     * @param account         account
     * @param sourceType      Source type
     * @param deviceId        deviceId
     * @param deviceToken     device token
     * @param idfa            idfa
     * @param lbsId           lbsId
     * @param mContext        activity context
     * @param sAccountInfo    sAccountInfo
     * @param sCookieStore    sCookieStore
     * @param resultCallback  callback
     * @param accountCallback callback
     * @param isResetLogonPwd isResetLogonPwd
     */
    public void setLogonPwd(String account, SourceType sourceType, String deviceId, String deviceToken, String idfa, String lbsId, Activity mContext, LogonAccountInfo sAccountInfo, CookieStore sCookieStore, ResultCallback resultCallback,
                            AccountCallback accountCallback, boolean isResetLogonPwd) {
        KitsLog.log("RLPPwdManager", "setLogonPwd");
        // A null activity or account info ends the call with FAIL and a message, and no stored
        // state changes.
        if (mContext == null || sAccountInfo == null) {
            KitsLog.log("RLPPwdManager", "input parameters are null");
            if (resultCallback != null) {
                resultCallback.onResult(RLPResult.FAIL, "input parameters are null");
            }
        } else {
            // The retrieve flow is refused for SN_ANDROID: a toast is shown and the method returns
            // without calling any callback.
            if (!isResetLogonPwd && sourceType != null && TextUtils.equals(sourceType.getResult(), SourceType.SN_ANDROID.toString())) {
                MessageToaster.show(mContext.getApplication(), "\u9274\u6743\u5931\u8d25");
                return;
            }

            // The context and DeviceInfo are filled in before any activity starts, so the launched
            // screen finds them already set.
            AppContext.setContext(mContext.getApplication());
            DeviceInfo.setAccount(account);
            DeviceInfo.setLogonAccount(account);
            //add lbsId
            DeviceInfo.setLbsId(lbsId);
            DeviceInfo.setMd5Params(
                    sAccountInfo.getMd5DeviceToken(),
                    sAccountInfo.getMd5MddId(),
                    sAccountInfo.getMd5PddId(),
                    sAccountInfo.getMd5Sid(),
                    sAccountInfo.getMd5Tgt()
            );
            if (sourceType != null) {
                DeviceInfo.setSourceType(sourceType.getResult());
            } else {
                // A null source type clears the previous value instead of leaving one from an
                // earlier call.
                DeviceInfo.setSourceType(null);
            }
            DeviceInfo.setDeviceId(deviceId);
            DeviceInfo.setDeviceToken(deviceToken);
            DeviceInfo.setIdfa(idfa);
            if (!isOfficialApp) {
                CookieSyncHelper.setCookieStore(sCookieStore);
            }

            // The callbacks are stored before the activity starts, so the new screen can reach
            // them through notifyResult and getAccountCallback.
            this.resultCallback = resultCallback;
            this.accountCallback = accountCallback;
            resetPassword = isResetLogonPwd;
            startLogonPwdActivity(mContext, resetPassword, sAccountInfo);
        }
    }

    /**
     * Replaces the "1" or "0" marker written at launch with the token that was passed in.
     */
    public void savePwdTokens(String pwdToken, String pwdSecret) {
        this.pwdToken = pwdToken;
        this.pwdSecret = pwdSecret;
    }

    public String getPwdSecret() {
        return pwdSecret;
    }

    public String getPwdToken() {
        return pwdToken;
    }

    public boolean isResetPassword() {
        return resetPassword;
    }

    public AccountCallback getAccountCallback() {
        return accountCallback;
    }
}
