/*
 * Shows the same lzpk_pk_again popup as CommonDialog, but it cannot be closed by an outside touch
 * and it closes itself after a 10-second countdown. onCreateView wires the two buttons and starts
 * a CountdownTimer. Each tick rewrites the cancel label with the seconds left, and on finish the
 * optional TimeoutListener is called before the dialog dismisses itself. The button labels are not
 * read from arguments here. onDestroyView stops the timer so that it does not keep firing after
 * the view is gone.
 */
package com.selterel.pkroom.pk.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selterel.pkroom.R;
import com.selterel.pkroom.pk.util.CountdownTimer;

/**
 * 通用dialogfragment
 */
public class CommonDialogFrag extends DialogFragment {
    private View rootView;
    /**
     * Both are looked up as TextView; the casts also accept the Buttons that CommonDialog reads
     * from the same ids, because Button extends TextView.
     */
    private TextView cancelView, confirmView;
    private FragActionListener listener;
    private CountdownTimer timer;
    private TimeoutListener timeoutListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Outside touches are ignored so the popup ends only by a button or by the timeout.
        getDialog().setCanceledOnTouchOutside(false);
        rootView = inflater.inflate(R.layout.lzpk_pk_again, null);
        cancelView = (TextView) rootView.findViewById(R.id.popup_cancel);
        confirmView = (TextView) rootView.findViewById(R.id.popup_confirm);
        bindClicks();
        // The countdown starts with every view creation, so a recreated view starts a new
        // 10-second timer.
        startCountdown();
        return rootView;
    }

    private void startCountdown() {
        // The timer runs for 10 000 ms with a 1000 ms tick interval.
        timer = new CountdownTimer(10 * 1000, 1000);
        timer.setOnTickListener(new CountdownTimer.OnTickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are divided by 1000 with truncation, so 9 500 ms
                // shows 9. The string round trip only turns the long into an int.
                int time = Integer.parseInt("" + (millisUntilFinished / 1000));
                // Only the cancel label carries the countdown, which overwrites whatever text the
                // layout gave it.
                cancelView.setText("退出（" + time + "s)");
            }
        });
        timer.setOnFinishListener(new CountdownTimer.OnFinishListener() {
            @Override
            public void onFinish() {
                // A timeout reports only through TimeoutListener. The FragActionListener is not
                // called, so callers must handle onTimeout separately from onCancel.
                if (timeoutListener != null) {
                    timeoutListener.onTimeout();
                }
                CommonDialogFrag.this.dismissAllowingStateLoss();
            }
        });
        timer.start();
    }

    public void setTimeoutListener(TimeoutListener timeoutListener) {
        // A null argument is ignored, so once a timeout listener is set it cannot be cleared
        // through this method.
        if (timeoutListener != null) {
            this.timeoutListener = timeoutListener;
        }
    }

    private void bindClicks() {
        // A click calls the listener and dismisses, but it does not stop the timer itself; the
        // timer is stopped in onDestroyView when the dismissed dialog's view is destroyed.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                CommonDialogFrag.this.dismissAllowingStateLoss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                CommonDialogFrag.this.dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onResume() {
        // This applies the same window sizing, dim and transparent background as
        // CommonDialog.onResume.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.3f;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        super.onResume();
    }

    public void setListener(FragActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view that is destroyed without startCountdown having run.
        if (timer != null) {
            timer.stop();
        }
    }

    public interface FragActionListener {
        void onCancel();

        void onConfirm();
    }

    public interface TimeoutListener {
        void onTimeout();
    }
}
