package com.mivaro.mobile.epa.opensdk.activity;

import android.view.View;

/**
 * In the account field the password's keyboard closes and the clear button shows for a typed account; leaving it
 * with an account asks that account's sign-in info (whether it needs an image code).
 */
class AccountPwdAccountFocusListener implements View.OnFocusChangeListener {

    private final OpenAuthAccountPwdActivity activity;

    AccountPwdAccountFocusListener(OpenAuthAccountPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        boolean typed = activity.accountEdit.getText().toString().trim().length() > 0;
        if (activity.accountClearImage != null) {
            activity.accountClearImage.setVisibility(hasFocus && typed ? View.VISIBLE : View.GONE);
        }
        if (hasFocus) {
            activity.dismissKeyboard();
        } else if (typed) {
            activity.loadImageCode(activity.imageCodeView);
        }
    }
}
