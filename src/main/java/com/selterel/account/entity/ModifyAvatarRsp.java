/*
 * Avatar-change response that adds the new avatar string, an error log and a status code to
 * BaseDisplayMessage.
 */
package com.selterel.account.entity;

public class ModifyAvatarRsp extends BaseDisplayMessage {

    /**
     * These fields are package-private, so code in this package can also read them without the
     * accessors.
     */
    String avatar;
    String error_log;
    int status;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getError_log() {
        return error_log;
    }

    public void setError_log(String error_log) {
        this.error_log = error_log;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
