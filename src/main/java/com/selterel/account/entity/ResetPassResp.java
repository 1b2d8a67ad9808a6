/*
 * A reset succeeds for any positive status, such as 1 or 2, and fails for 0 or below.
 */
package com.selterel.account.entity;

public class ResetPassResp extends PassportResp {
    @Override
    public boolean isSuccess() {
        return getStatus() > 0;
    }
}
