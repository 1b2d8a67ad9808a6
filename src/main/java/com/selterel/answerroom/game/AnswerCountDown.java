package com.selterel.answerroom.game;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts an answer dialog's seconds down (shown in the text view when one is given) and dismisses
 * the dialog when they are up.
 */
public class AnswerCountDown extends CountDownTimer {

    private final TextView textView;
    private final Dialog dialog;

    public AnswerCountDown(TextView textView, Dialog dialog, int seconds) {
        super(seconds * 1000L, 1000L);
        this.textView = textView;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textView != null) {
            textView.setText(String.valueOf(millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
