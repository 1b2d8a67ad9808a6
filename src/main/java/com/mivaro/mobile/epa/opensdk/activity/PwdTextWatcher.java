package com.mivaro.mobile.epa.opensdk.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The slider can be dragged once a password is typed, and the image code when one is asked.
 */
class PwdTextWatcher implements TextWatcher {

    private final OpenAuthPwdActivity activity;

    PwdTextWatcher(OpenAuthPwdActivity activity) {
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
        boolean codeDone = activity.imageCodeLayout.getVisibility() != View.VISIBLE
                || activity.imageCodeEdit.getText().length() > 0;
        activity.slidingLayout.setDragFlag(activity.pwdEdit.getText().length() > 0 && codeDone);
    }
}
