package com.mivaro.mobile.epa.opensdk.activity;

import android.view.View;

/**
 * The clear button empties the account.
 */
class AccountPwdClearClickListener implements View.OnClickListener {

    private final OpenAuthAccountPwdActivity activity;

    AccountPwdClearClickListener(OpenAuthAccountPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.accountEdit.setText("");
    }
}
