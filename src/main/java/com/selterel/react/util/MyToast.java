/*
 * Toast-like message shown as a full-screen PopupWindow centered over a parent view. It inflates
 * one of two layouts and sizes itself to the display. It closes on a tap, on Back, or when a
 * delayed message reaches DismissHandler after the set duration. The handler holds the popup only
 * weakly and runs an optional callback, but only after a timed dismissal.
 */
package com.selterel.react.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selterel.react.R;

import java.lang.ref.WeakReference;

public class MyToast extends PopupWindow {

    private Context context;
    private View contentView;
    private TextView textView;
    private long duration;
    private Handler handler;


    /**
     * The black layout is inflated whatever the isBlack argument is.
     */
    public MyToast(Context ctx, boolean isBlack) {
        contentView = LayoutInflater.from(ctx).inflate(R.layout.layout_toast_black, null);
        init(ctx);
    }

    public MyToast(Context ctx) {
        super(ctx);
        contentView = LayoutInflater.from(ctx).inflate(R.layout.layout_mytoast, null);
        init(ctx);
    }

    private void init(Context ctx) {
        this.context = ctx;
        textView = contentView.findViewById(R.id.tv_toast);
        setContentView(contentView);
        // Width and height come from the default display, so the popup spans the full screen.
        WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        setWidth(width);
        setHeight(height);
        setBackgroundDrawable(null);
        // The handler binds to the Looper of the constructing thread, so the constructor has to
        // run on a thread that has one.
        handler = new DismissHandler(this);
        bindListeners();
    }

    public Context getContext() {
        return context;
    }

    private void bindListeners() {
        // Focusable, so the content view can receive the Back key handled below.
        setFocusable(true);
        setTouchable(true);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    dismissToast();
                }
                // Returning true consumes every key while the popup has focus, not only Back.
                return true;
            }
        });

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissToast();
            }
        });
    }

    private void dismissToast() {
        // Pending messages are cancelled first, so a manual close never later triggers the timed
        // dismissal or its callback.
        handler.removeCallbacksAndMessages(null);
        dismiss();
    }

    public void setMessage(String message) {
        textView.setText(message);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void show(View parent) {
        showWithCallback(parent, null);
    }

    public void showWithCallback(View parent, DismissHandler.DismissCallback callback) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        // A duration of 0 or less keeps the popup open until a tap or Back. Otherwise any pending
        // timeout is replaced; for example, 2000 closes it 2 s after this call.
        if (duration > 0) {
            handler.removeMessages(0);
            Message o = handler.obtainMessage();
            o.what = 0;
            o.obj = callback;
            handler.sendMessageDelayed(o, duration);
        }
    }

    /**
     * Static, with a WeakReference, so queued messages do not keep the popup alive. If the popup
     * has been collected, the message is dropped.
     */
    public static class DismissHandler extends Handler {
        private WeakReference<MyToast> toastRef;

        public DismissHandler(MyToast toast) {
            toastRef = new WeakReference<>(toast);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            final MyToast toast = toastRef.get();

            if (toast == null) {
                return;
            }

            toast.dismiss();
            // Holds the callback given to showWithCallback, or null when show was used.
            DismissCallback callback = (DismissCallback) msg.obj;
            if (callback != null) {
                callback.onDismissed();
            }
        }

        public interface DismissCallback {
            void onDismissed();
        }
    }
}
