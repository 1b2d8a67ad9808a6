package com.selterel.coreviews;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "send code" button of a verification screen: once started it is disabled and counts down
 * ("59s"), then shows "重新发送" (resend) and can be clicked again.
 */
public class CountDownTextView extends AppCompatTextView {

    /** How long the button waits before a resend (ms). */
    static final long COUNT_DOWN_MILLIS = 60_000;
    static final String RESEND_TEXT = "重新发送";

    private CountDownTimer timer;
    private boolean counting;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts the count-down; nothing while one runs. */
    public void start() {
        if (counting) {
            return;
        }
        counting = true;
        setEnabled(false);
        setText(secondsText(COUNT_DOWN_MILLIS));
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(secondsText(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                stop();
            }
        };
        timer.start();
    }

    public void startCountDown() {
        start();
    }

    /** Starts the count-down again from the full time. */
    public void restartCountDown() {
        if (timer != null) {
            timer.cancel();
        }
        counting = false;
        start();
    }

    /** Ends the count-down: the button says resend and can be clicked. */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        counting = false;
        setEnabled(true);
        setText(RESEND_TEXT);
    }

    public boolean isCounting() {
        return counting;
    }

    private static String secondsText(long millis) {
        return ((millis + 999) / 1000) + "s";
    }

    @Override
    protected void onDetachedFromWindow() {
        if (counting) {
            stop();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        counting = false;
        super.onDetachedFromWindow();
    }
}
