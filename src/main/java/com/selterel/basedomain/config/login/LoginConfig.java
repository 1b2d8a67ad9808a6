package com.selterel.basedomain.config.login;

/**
 * The sign-in mode the login screen is in. 100 is the special mode (reached by tapping login five
 * times with both fields empty), where the account need not be a phone number.
 */
public class LoginConfig {

    public static int mode;
}
