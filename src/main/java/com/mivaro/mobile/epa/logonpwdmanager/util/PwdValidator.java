package com.mivaro.mobile.epa.logonpwdmanager.util;

import java.util.regex.Pattern;

/**
 * The rules of the logon account and password.
 */
public class PwdValidator {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /** 8 to 20 characters holding both letters and digits, no spaces. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)\\S{8,20}$");

    /** A mobile number (an e-mail account is checked by the caller). */
    public static boolean isValidAccount(String account) {
        return account != null && MOBILE.matcher(account).matches();
    }

    public static boolean isValid(String pwd) {
        return pwd != null && PASSWORD.matcher(pwd).matches();
    }

    /** The current password may still follow the older rule: 6 to 20 characters. */
    public static boolean isValidOldPwd(String pwd) {
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 20;
    }

    public static boolean isValidNewPwd(String pwd) {
        return isValid(pwd);
    }
}
