package com.mivaro.mobile.epa.opensdk.activity;

import android.view.View;

/**
 * The password is typed on the safe keyboard: it opens with the field's focus and closes when the focus leaves.
 */
class PwdFocusListener implements View.OnFocusChangeListener {

    private final OpenAuthPwdActivity activity;

    PwdFocusListener(OpenAuthPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AccountPwdPwdFocusListener.follow(activity.keyboardPopWindow, hasFocus);
    }
}
