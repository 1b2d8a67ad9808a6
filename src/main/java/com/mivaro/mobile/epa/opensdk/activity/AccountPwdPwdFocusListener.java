package com.mivaro.mobile.epa.opensdk.activity;

import android.view.View;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboardPopWindow;

/**
 * The password is typed on the safe keyboard: it opens with the field's focus and closes when the focus leaves.
 */
class AccountPwdPwdFocusListener implements View.OnFocusChangeListener {

    private final OpenAuthAccountPwdActivity activity;

    AccountPwdPwdFocusListener(OpenAuthAccountPwdActivity activity) {
        this.activity = activity;
    }

    static void follow(NewSafeKeyboardPopWindow keyboard, boolean hasFocus) {
        if (hasFocus) {
            keyboard.showKeyboard();
        } else {
            keyboard.dismiss();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        follow(activity.keyboardPopWindow, hasFocus);
    }
}
