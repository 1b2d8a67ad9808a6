/*
 * Two flags that switch on the picture and slider verification codes.
 */
package com.selterel.account.entity;

public class RiskBean {
    public boolean enablePicVerifyCode;//显示图片验证码
    public boolean enableSlideVerifyCode;//开启滑块验证码
}
