package com.mivaro.mobile.epa.opensdk.activity;

import com.selterel.account.slidingbutton.SlidingButtonLayout;

/**
 * The slider dragged to its end submits the password, with the slider's ticket as its auth parameter.
 */
class CommentPresenter implements SlidingButtonLayout.OnDragFinishListener {

    private final OpenAuthPwdActivity activity;

    CommentPresenter(OpenAuthPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDragFinish(String ticket) {
        OpenAuthPwdActivity.submitAuth(activity, ticket);
    }
}
