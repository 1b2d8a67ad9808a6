/*
 * Names the integer result codes of passport operations such as login, registration and
 * verification, so callers compare against constants instead of literals. Success codes are zero
 * or positive, and most failures are negative values near -1000.
 */
package com.selterel.basedomain.entity;

public class PassportStatus {

    /** 0 发送验证码成功     验证码只能用于找回密码
     *  1 登陆成功
     *  2 修改成功         验证码只能用于绑定手机，绑定微信
     *  3 注册成功          登陆操作
     *  -1000 接口超时
     *  -1 登录失败        调用登陆接口，接口返回值为null
     *  2010 验证成功       验证码正确
     *  -1001 获取openid失败
     * */
    public static final int STATUS_SEND_CODE = 0;
    public static final int STATUS_LOGIN_SUCCESS = 1;
    /**
     * Shares value 1 with STATUS_LOGIN_SUCCESS, just as STATUS_UPDATE_FAILURE shares 0 with
     * STATUS_SEND_CODE, so one switch cannot list both names of a pair: duplicate case labels do
     * not compile.
     */
    public static final int STATUS_LOGOUT_SUCCESS = 1;
    public static final int STATUS_UPDATE_FAILURE = 0;
    public static final int STATUS_UPDATE_SUCCESS = 2;
    public static final int STATUS_REGISTER_SUCCESS = 3;
    public static final int STATUS_TIMEOUT = -1000;
    public static final int STATUS_OPENID = - 1001;
    public static final int STATUS_TOKEN = - 1002;
    public static final int STATUS_SIGN = - 1003;
    public static final int STATUS_USERINFO = - 1004;
    public static final int STATUS_REGISTER = - 1005;
    public static final int STATUS_EMPTY = -1;
    public static final int STATUS_RETRY_LOGIN = -1006;
    public static final int STATUS_VERIFY_SUCCESS = 2010;


}
