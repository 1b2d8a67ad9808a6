package com.mivaro.mobile.epa.opensdk.activity;

import android.content.Intent;
import android.view.View;

/**
 * The other-account link opens the account/password page as request 107: its OK ends this page with OK, its cancel
 * cancels this page too.
 */
class EditPostPresenter implements View.OnClickListener {

    private final OpenAuthPwdActivity activity;

    EditPostPresenter(OpenAuthPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, OpenAuthAccountPwdActivity.class), 107);
    }
}
