/*
 * Counts down on a TextView: each tick shows the remaining whole seconds formatted by TimeUtil,
 * and finishing clears the text.
 */
package com.selviren.liveroom.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.selviren.liveroom.base.utils.TimeUtil;

public class TimeCountUtils extends CountDownTimer {

    private TextView view;

    public TimeCountUtils(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long l) {
        view.setClickable(true);
        // Integer division truncates the remaining milliseconds to whole seconds, so 5999 ms shows
        // as 5.
        int seconds = Integer.parseInt(l / 1000 + "");
        view.setText(TimeUtil.getTimeString(seconds));
    }

    @Override
    public void onFinish() {
        view.setText("");
    }
}
