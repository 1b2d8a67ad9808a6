package com.selterel.account.event;

/**
 * Posted when the captcha page reports the check passed; result is the check's answer.
 */
public class GeetestPassedEvent {

    public final String result;

    public GeetestPassedEvent(String result) {
        this.result = result;
    }
}
