package com.selterel.account.entity;

import java.io.Serializable;

/**
 * The device a reset's SMS code was requested from; carried from the first reset step to the next.
 */
public class AccountDeviceInfo implements Serializable {

    public String deviceId;

    public AccountDeviceInfo(String deviceId) {
        this.deviceId = deviceId;
    }
}
