/*
 * Integer result codes for account requests: 0 means success, 1 and 2 are general failures, and
 * the rest mark specific failures in the 100s, 200s and 300s.
 */
package com.selterel.account.entity;

public interface AccountStatusCode {
    int SUCCESS = 0;
    int ERROR = 1;
    int ERROR_PARAMS = 2;

    /**
     * All thirteen values are distinct, so they can share one switch.
     */
    int ERROR_YIGOU_EXIST = 300;
    int ERROR_CHANGE_PASS = 301;//修改密码，旧密码不对
    int ERROR_SELTEREL_EXIST = 302;//绑定关联账号，关联的龙珠账号存在已绑定的
    int ERROR_DEVICE = 100;//当前设备存在无法登录判定
    int ERROR_CHANNEL = 101;//不能用当前渠道登录
    int ERROR_PASSWORD = 202;

    int ERROR_SMS_SEND_EXCEED = 102;//短信次数超过限制
    int ERROR_SMS_SEND_FAST = 103;
    int ERROR_RISK_CODE = 105;//发送短信验证码，需要风控验证
    int ERROR_RISK_CODE2 = 201;
}
