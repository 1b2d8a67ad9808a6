package com.mivaro.mobile.epa.logonpwdmanager.model;

/**
 * The host app's signed-in account as it hands it to the password flow.
 */
public class LogonAccountInfo {

    private final String account;
    private String lbsId;
    private String md5DeviceToken;
    private String md5MddId;
    private String md5PddId;
    private String md5Sid;
    private String md5Tgt;

    public LogonAccountInfo(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public String getLbsId() {
        return lbsId;
    }

    public String getMd5DeviceToken() {
        return md5DeviceToken;
    }

    public String getMd5MddId() {
        return md5MddId;
    }

    public String getMd5PddId() {
        return md5PddId;
    }

    public String getMd5Sid() {
        return md5Sid;
    }

    public String getMd5Tgt() {
        return md5Tgt;
    }
}
