package com.mivaro.mobile.epa.opensdk.activity;

import com.selterel.account.slidingbutton.SlidingButtonLayout;

/**
 * The slider dragged to its end submits the sign-in, with the slider's ticket as its auth parameter.
 */
class AccountPwdFinishDragListener implements SlidingButtonLayout.OnDragFinishListener {

    private final OpenAuthAccountPwdActivity activity;

    AccountPwdFinishDragListener(OpenAuthAccountPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDragFinish(String ticket) {
        OpenAuthAccountPwdActivity.submitAuth(activity, ticket);
    }
}
