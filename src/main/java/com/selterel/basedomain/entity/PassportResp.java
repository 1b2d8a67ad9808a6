package com.selterel.basedomain.entity;

import java.io.Serializable;

public class PassportResp implements Serializable {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
