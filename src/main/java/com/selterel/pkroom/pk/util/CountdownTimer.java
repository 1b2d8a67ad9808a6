package com.selterel.pkroom.pk.util;

import android.os.CountDownTimer;

/**
 * Countdown whose tick and finish listeners can be set or swapped after it is made.
 */
public class CountdownTimer {

    private final CountDownTimer timer;
    private OnTickListener onTickListener;
    private OnFinishListener onFinishListener;

    public CountdownTimer(long millisInFuture, long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (onTickListener != null) {
                    onTickListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                }
            }
        };
    }

    public void setOnTickListener(OnTickListener onTickListener) {
        this.onTickListener = onTickListener;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public void start() {
        timer.start();
    }

    public void cancel() {
        timer.cancel();
    }

    public void stop() {
        timer.cancel();
    }

    public void cancelTimer() {
        timer.cancel();
    }

    public interface OnTickListener {
        void onTick(long millisUntilFinished);
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
