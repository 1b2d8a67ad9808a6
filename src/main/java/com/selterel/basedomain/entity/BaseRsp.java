package com.selterel.basedomain.entity;

import java.io.Serializable;

/**
 * Outcome of a request: success, or the message saying why not.
 */
public class BaseRsp implements Serializable {
    private boolean success;
    private String errorMsg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
