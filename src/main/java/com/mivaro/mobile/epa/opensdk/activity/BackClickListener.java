package com.mivaro.mobile.epa.opensdk.activity;

import android.view.View;

/**
 * The H5 page's back bar closes it.
 */
class BackClickListener implements View.OnClickListener {

    private final OpenGotoH5Activity activity;

    BackClickListener(OpenGotoH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
