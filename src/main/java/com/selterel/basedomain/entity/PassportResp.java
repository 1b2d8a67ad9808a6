package com.selterel.basedomain.entity;

import java.io.Serializable;

/**
 * Reply of the passport (account) service.
 */
public class PassportResp implements Serializable {
    private boolean success;
    private String error_msg;
    private int status;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
