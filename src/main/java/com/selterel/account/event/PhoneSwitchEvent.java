package com.selterel.account.event;

/**
 * Asks the login page to show its account tab, filled with this number.
 */
public class PhoneSwitchEvent {

    public final String phone;

    public PhoneSwitchEvent(String phone) {
        this.phone = phone;
    }
}
