/*
 * Integer status constants for passport responses, grouped by use. The groups reuse values: 0 is
 * both SEND_CODE and UPDATE_FAILURE, and 1 is both LOGIN_SUCCESS and LOGOUT_SUCCESS. A status can
 * only be read correctly alongside the request that produced it.
 */
package com.selterel.account.entity;

public class PassportStatus {
    public static final int STATUS_EMPTY = -1;

    public static final int STATUS_SEND_CODE = 0;
    public static final int STATUS_LOGIN_SUCCESS = 1;
    public static final int STATUS_UPDATE_SUCCESS = 2;
    public static final int STATUS_REGISTER_SUCCESS = 3;

    public static final int STATUS_UPDATE_FAILURE = 0;
    public static final int STATUS_LOGOUT_SUCCESS = 1;
    public static final int STATUS_VERIFY_SUCCESS = 2010;

    /**
     * The error statuses run from -1000 down to -1006 without gaps or repeats.
     */
    public static final int STATUS_TIMEOUT = -1000;
    public static final int STATUS_OPENID = -1001;
    public static final int STATUS_TOKEN = -1002;
    public static final int STATUS_SIGN = -1003;
    public static final int STATUS_USERINFO = -1004;
    public static final int STATUS_REGISTER = -1005;

    public static final int STATUS_RETRY_LOGIN = -1006;

}
