/*
 * Treats a password reset as successful only when the inherited status is positive; zero or
 * negative means failure.
 */
package com.selterel.basedomain.entity;

/**
 * 重置密码
 */
public class ResetPassResp extends PassportResp{
    @Override
    public boolean isSuccess() {
        return getStatus() > 0;
    }
}
