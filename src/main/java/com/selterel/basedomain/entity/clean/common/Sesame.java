/*
 * Holds a certification response: a redirect URL and a business number behind accessors, plus
 * public certificate, signing and version fields and a code and message pair. SDKTYPE_ZHIMA and
 * SDKTYPE_SUNING are the values 1 and 2 that HostAuthResultInfo documents for sdkType. Nothing in
 * this class ties them to any field.
 */
package com.selterel.basedomain.entity.clean.common;

public class Sesame {
    public static final int SDKTYPE_ZHIMA = 1;  //芝麻分
    public static final int SDKTYPE_SUNING = 2; //苏宁金融

    private String certifyRedirectURL;
    private String bizNo;
    public String certNo;
    public String certName;
    public String appId;
    public String sign;
    public String signType;
    public String signkeyIndex;
    public String version;


    public String msg;
    public int code;

    /**
     * code and msg are public and also have accessors, so both routes reach the same field.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCertifyRedirectURL() {
        return certifyRedirectURL;
    }

    public void setCertifyRedirectURL(String certifyRedirectURL) {
        this.certifyRedirectURL = certifyRedirectURL;
    }

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }
}
