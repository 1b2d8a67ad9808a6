package com.selterel.account.entity;

/**
 * Answer of a passport login; it succeeds on STATUS_LOGIN_SUCCESS.
 */
public class LoginResp extends PassportResp {
    @Override
    public boolean isSuccess() {
        return getStatus() == PassportStatus.STATUS_LOGIN_SUCCESS;
    }
}
