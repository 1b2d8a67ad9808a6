package com.mivaro.mobile.epa.opensdk.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the slider closes the password's keyboard; the slider then moves if its drag flag is on.
 */
class CommentListAdapter implements View.OnTouchListener {

    private final OpenAuthPwdActivity activity;

    CommentListAdapter(OpenAuthPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.dismissKeyboard();
        return false;
    }
}
