package com.mivaro.mobile.epa.opensdk.activity;

import android.text.Editable;
import android.view.View;

import com.selterel.account.util.SimpleTextWatcher;

/**
 * The account's clear button shows while there is an account to clear; the slider follows the inputs.
 */
class AccountPwdAccountWatcher extends SimpleTextWatcher {

    private final OpenAuthAccountPwdActivity activity;

    AccountPwdAccountWatcher(OpenAuthAccountPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.accountClearImage != null) {
            activity.accountClearImage.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
        AccountPwdTextWatcher.updateDragFlag(activity);
    }
}
