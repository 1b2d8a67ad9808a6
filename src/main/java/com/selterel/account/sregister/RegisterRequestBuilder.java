package com.selterel.account.sregister;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selterel.account.entity.AccountDeviceInfo;

/**
 * Opens the code and password step (SInputPassActivity) for a number whose SMS code was sent.
 */
public class RegisterRequestBuilder {

    private final Bundle extras = new Bundle();

    public static RegisterRequestBuilder builder() {
        return new RegisterRequestBuilder();
    }

    public RegisterRequestBuilder phone(String phone) {
        extras.putString("phoneNumber", phone);
        return this;
    }

    public RegisterRequestBuilder verifyToken(String verifyToken) {
        extras.putString("verifyToken", verifyToken);
        return this;
    }

    public RegisterRequestBuilder deviceInfo(AccountDeviceInfo deviceInfo) {
        extras.putSerializable("deviceInfo", deviceInfo);
        return this;
    }

    public void start(Context context) {
        context.startActivity(new Intent(context, SInputPassActivity.class).putExtras(extras));
    }

}
