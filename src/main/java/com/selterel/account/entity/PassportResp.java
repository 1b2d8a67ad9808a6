package com.selterel.account.entity;

/**
 * Answer of the passport service: a status (see PassportStatus) and, on failure, its message.
 */
public class PassportResp {
    private int status = PassportStatus.STATUS_EMPTY;
    private String error_msg;

    public int getStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isSuccess() {
        return status > 0;
    }
}
