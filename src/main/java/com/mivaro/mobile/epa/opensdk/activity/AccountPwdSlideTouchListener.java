package com.mivaro.mobile.epa.opensdk.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the slider closes the password's keyboard; the slider then moves if its drag flag is on.
 */
class AccountPwdSlideTouchListener implements View.OnTouchListener {

    private final OpenAuthAccountPwdActivity activity;

    AccountPwdSlideTouchListener(OpenAuthAccountPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.dismissKeyboard();
        return false;
    }
}
