package com.mivaro.mobile.epa.opensdk.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching a field other than the password closes the password's keyboard; the touch goes on to the field.
 */
class AccountPwdImageCodeTouchListener implements View.OnTouchListener {

    private final OpenAuthAccountPwdActivity activity;

    AccountPwdImageCodeTouchListener(OpenAuthAccountPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.dismissKeyboard();
        return false;
    }
}
