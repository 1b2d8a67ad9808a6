package com.mivaro.mobile.epa.logonpwdmanager.util;

/**
 * The user the password is being retrieved for, as the user-info query answered.
 */
public class UserInfoHolder {

    private static String userNo;
    private static String userName;
    private static String mobileNo;
    private static String idNo;

    public static void set(String userNo, String userName, String mobileNo, String idNo) {
        UserInfoHolder.userNo = userNo;
        UserInfoHolder.userName = userName;
        UserInfoHolder.mobileNo = mobileNo;
        UserInfoHolder.idNo = idNo;
    }

    public static void clear() {
        set(null, null, null, null);
    }

    public static String getUserNo() {
        return userNo;
    }

    public static String getUserName() {
        return userName;
    }

    public static String getMobileNo() {
        return mobileNo;
    }

    public static String getIdNo() {
        return idNo;
    }
}
