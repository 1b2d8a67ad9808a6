/*
 * Verification succeeds only when the status is STATUS_VERIFY_SUCCESS, 2010; any other value
 * fails, 0 included.
 */
package com.selterel.account.entity;

public class VerifyCodeResp extends PassportResp {
    @Override
    public boolean isSuccess() {
        return getStatus() == PassportStatus.STATUS_VERIFY_SUCCESS;
    }
}
