package com.mivaro.mobile.epa.logonpwdmanager.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.mivaro.mobile.epa.kits.AppContext;
import com.mivaro.mobile.epa.kits.common.Environment_Config;

/**
 * The account and device the host app hands to the password flow (RLPPwdManager.setLogonPwd), and
 * what the device reports about itself.
 */
public class DeviceInfo {

    private static String account;
    private static String logonAccount;
    private static String lbsId;
    private static String[] md5Params;
    private static String sourceType;
    private static String deviceId;
    private static String deviceToken;
    private static String idfa;

    public static void setAccount(String value) {
        account = value;
    }

    public static void setLogonAccount(String value) {
        logonAccount = value;
    }

    public static void setLbsId(String value) {
        lbsId = value;
    }

    public static void setMd5Params(String md5DeviceToken, String md5MddId, String md5PddId, String md5Sid, String md5Tgt) {
        md5Params = new String[]{md5DeviceToken, md5MddId, md5PddId, md5Sid, md5Tgt};
    }

    public static void setSourceType(String value) {
        sourceType = value;
    }

    public static void setDeviceId(String value) {
        deviceId = value;
    }

    public static void setDeviceToken(String value) {
        deviceToken = value;
    }

    public static void setIdfa(String value) {
        idfa = value;
    }

    /** The host's signed-in account. */
    public static String getAccount() {
        return account;
    }

    /** The user number the user-info query found for the account. */
    public static String getUserNo() {
        return UserInfoHolder.getUserNo();
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getSourceType() {
        return sourceType;
    }

    /** The source the requests name: the host's source type. */
    public static String getSource() {
        return sourceType;
    }

    public static Environment_Config.NetType getEnvironment() {
        return Environment_Config.netType;
    }

    public static String getEnvName() {
        return String.valueOf(Environment_Config.netType);
    }

    public static String getAppVersion() {
        Context context = AppContext.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** The terminal the server knows this device by: the host's device id. */
    public static String getTerminalId() {
        return deviceId;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getNetworkType() {
        Context context = AppContext.getContext();
        NetworkInfo info = context == null ? null
                : ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }

    public static String getCarrier() {
        Context context = AppContext.getContext();
        return context == null ? "" : ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
    }

    /** Apps cannot read the MAC address since Android 6: the value every app gets then. */
    public static String getMacAddress() {
        return "02:00:00:00:00:00";
    }

    /** The position is not handed to the flow; only the host's location id (lbsId) is. */
    public static String getLatitude() {
        return "";
    }

    public static String getLongitude() {
        return "";
    }
}
