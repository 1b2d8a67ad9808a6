/*
 * Response to an avatar change, adding the new avatar, an error log text and a numeric status to
 * whatever BaseDisplayMessage holds.
 */
package com.selterel.basedomain.entity;

import com.selterel.basedomain.entity.clean.common.BaseDisplayMessage;

public class ModifyAvatarRsp extends BaseDisplayMessage{
    /**
     * Package-private, so other classes in this package can read the fields directly without the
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
