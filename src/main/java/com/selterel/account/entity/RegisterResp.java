/*
 * A register response succeeds only when its status is STATUS_REGISTER_SUCCESS, which is 3.
 */
package com.selterel.account.entity;

public class RegisterResp extends LoginResp {
    @Override
    public boolean isSuccess() {
        return getStatus() == PassportStatus.STATUS_REGISTER_SUCCESS;
    }
}
