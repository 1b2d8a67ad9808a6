package com.mivaro.mobile.epa.opensdk.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The submit button is on while a code is typed.
 */
class SmsTextWatcher implements TextWatcher {

    private final OpenAuthSmsCodeActivity activity;

    SmsTextWatcher(OpenAuthSmsCodeActivity activity) {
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
        activity.submitButton.setEnabled(s.toString().trim().length() > 0);
    }
}
