/*
 * Extends Android's CountDownTimer and forwards each tick and the final finish to a
 * CountDownListener, passing along whichever Button was set. Timing and scheduling come from the
 * superclass, so set the listener and view, then call start().
 */
package com.selviren.liveroom.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * CountDownTimer 倒计时工具类 （可根据按钮位置来设置 对应的按钮 状态等）
 */
public class CountDownUtils extends CountDownTimer {
    private Button button;// 背景按钮
    private CountDownListener countDownListener;// 计时监听

    public CountDownUtils(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setView(Button button) {
        this.button = button;
    }

    /**
     * 计时过程显示
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // Without a listener, ticks are dropped; the button passed on is null if setView was never
        // called.
        if (countDownListener != null) {
            countDownListener.onTick(button, millisUntilFinished);
        }
    }

    /**
     * 计时完成
     */
    @Override
    public void onFinish() {
        if (countDownListener != null) {
            countDownListener.onFinish(button);
        }
    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public interface CountDownListener {
        /**
         * @param millisUntilFinished 剩余时间
         */
        void onTick(Button button, long millisUntilFinished);

        void onFinish(Button button);
    }
}
