package com.mivaro.mobile.epa.opensdk.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the image code field closes the password's keyboard; the touch goes on to the field.
 */
class PwdImageCodeTouchListener implements View.OnTouchListener {

    private final OpenAuthPwdActivity activity;

    PwdImageCodeTouchListener(OpenAuthPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.dismissKeyboard();
        return false;
    }
}
