package com.selterel.account.reset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the last reset step (ResetStep3Activity) with the checked SMS code as its token.
 */
public class VerifyCodeRequest {

    private final Bundle extras = new Bundle();

    public static VerifyCodeRequest builder() {
        return new VerifyCodeRequest();
    }

    public VerifyCodeRequest code(String code) {
        extras.putString("token", code);
        return this;
    }

    public VerifyCodeRequest phoneNum(String phoneNum) {
        extras.putString("phoneNum", phoneNum);
        return this;
    }

    public void start(Context context) {
        context.startActivity(new Intent(context, ResetStep3Activity.class).putExtras(extras));
    }
}
