package com.mivaro.mobile.epa.opensdk.activity;

import android.widget.CompoundButton;

/**
 * The eye box shows the password as typed while checked.
 */
class PwdCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final OpenAuthPwdActivity activity;

    PwdCheckedListener(OpenAuthPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AccountPwdCheckedListener.showPassword(activity.pwdEdit, isChecked);
    }
}
