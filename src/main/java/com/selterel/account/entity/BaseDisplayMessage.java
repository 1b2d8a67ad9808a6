package com.selterel.account.entity;

/**
 * Base of the account answers that carry a message for the user.
 */
public class BaseDisplayMessage {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
