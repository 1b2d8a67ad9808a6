package com.mivaro.mobile.epa.opensdk.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The account's clear button shows while there is an account to clear; the slider follows the inputs.
 */
class AccountPwdAccountWatcher implements TextWatcher {

    private final OpenAuthAccountPwdActivity activity;

    AccountPwdAccountWatcher(OpenAuthAccountPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.accountClearImage != null) {
            activity.accountClearImage.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
        AccountPwdTextWatcher.updateDragFlag(activity);
    }
}
