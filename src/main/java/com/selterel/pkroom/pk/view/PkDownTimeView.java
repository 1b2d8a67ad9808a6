package com.selterel.pkroom.pk.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * The big last-seconds countdown of a PK: shown from the given second down to 1, one step a
 * second, then hidden.
 */
public class PkDownTimeView {
    private final View view;
    private final Context context;
    private int seconds;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds--;
            show();
        }
    };

    public PkDownTimeView(View view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void setSeconds(int seconds) {
        if (view == null) {
            return;
        }
        view.removeCallbacks(tick);
        this.seconds = seconds;
        show();
    }

    private void show() {
        if (seconds <= 0) {
            view.setVisibility(View.GONE);
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setText(String.valueOf(seconds));
        }
        view.setVisibility(View.VISIBLE);
        view.postDelayed(tick, 1000);
    }
}
