package com.selterel.account.event;

/**
 * Asks the login page to show its phone tab, filled with this number.
 */
public class LoginRequestEvent {

    public final String phone;

    public LoginRequestEvent(String phone) {
        this.phone = phone;
    }
}
