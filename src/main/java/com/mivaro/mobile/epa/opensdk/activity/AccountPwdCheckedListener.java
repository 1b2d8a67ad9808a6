package com.mivaro.mobile.epa.opensdk.activity;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

/**
 * The eye box shows the password as typed while checked.
 */
class AccountPwdCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final OpenAuthAccountPwdActivity activity;

    AccountPwdCheckedListener(OpenAuthAccountPwdActivity activity) {
        this.activity = activity;
    }

    static void showPassword(EditText pwdEdit, boolean shown) {
        pwdEdit.setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        pwdEdit.setSelection(pwdEdit.getText().length());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        showPassword(activity.pwdEdit, isChecked);
    }
}
