package com.mivaro.mobile.epa.opensdk.activity;

import android.text.Editable;

import com.selterel.account.util.SimpleTextWatcher;

/**
 * The submit button is on while a code is typed.
 */
class SmsTextWatcher extends SimpleTextWatcher {

    private final OpenAuthSmsCodeActivity activity;

    SmsTextWatcher(OpenAuthSmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.submitButton.setEnabled(s.toString().trim().length() > 0);
    }
}
