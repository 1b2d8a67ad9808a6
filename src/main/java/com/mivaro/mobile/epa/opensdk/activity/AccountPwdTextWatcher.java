package com.mivaro.mobile.epa.opensdk.activity;

import android.text.Editable;
import android.view.View;

import com.selterel.account.util.SimpleTextWatcher;

/**
 * The slider can be dragged once an account and a password are typed, and the image code when one is asked.
 */
class AccountPwdTextWatcher extends SimpleTextWatcher {

    private final OpenAuthAccountPwdActivity activity;

    AccountPwdTextWatcher(OpenAuthAccountPwdActivity activity) {
        this.activity = activity;
    }

    static void updateDragFlag(OpenAuthAccountPwdActivity activity) {
        boolean codeDone = activity.imageCodeLayout.getVisibility() != View.VISIBLE
                || activity.imageCodeEdit.getText().length() > 0;
        activity.slidingLayout.setDragFlag(activity.accountEdit.getText().toString().trim().length() > 0
                && activity.pwdEdit.getText().length() > 0 && codeDone);
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateDragFlag(activity);
    }
}
