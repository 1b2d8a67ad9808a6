package com.mivaro.mobile.epa.opensdk.activity;

import android.text.Editable;
import android.view.View;

import com.selterel.account.util.SimpleTextWatcher;

/**
 * The slider can be dragged once a password is typed, and the image code when one is asked.
 */
class PwdTextWatcher extends SimpleTextWatcher {

    private final OpenAuthPwdActivity activity;

    PwdTextWatcher(OpenAuthPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean codeDone = activity.imageCodeLayout.getVisibility() != View.VISIBLE
                || activity.imageCodeEdit.getText().length() > 0;
        activity.slidingLayout.setDragFlag(activity.pwdEdit.getText().length() > 0 && codeDone);
    }
}
