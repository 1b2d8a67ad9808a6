/*
 * Shows a message in a PopupWindow the size of the display, centered over a given view. It closes
 * on a tap, on release of the back key, or after an optional delay. show() queues message 0 on a
 * ToastHandler that holds the toast only through a weak reference. When that message fires and the
 * popup is still showing, the handler dismisses it and then runs the DismissCallback passed to
 * show(). Manual dismissal clears the handler queue first, so the callback runs only for a timed
 * dismissal.
 */
package com.selterel.tga.view;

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

import com.selterel.tga.R;

import java.lang.ref.WeakReference;

public class MyToast extends PopupWindow {

    private View contentView;
    private TextView messageView;
    private Handler handler;
    /**
     * Milliseconds. A value of 0 or less schedules no timer, so the toast stays up until it is
     * tapped or back is released.
     */
    private long duration; // 显示时长
    private Context context;

    public MyToast(Context context) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_mytoast, null);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        messageView = (TextView) contentView.findViewById(R.id.tv_toast);
        setContentView(contentView);

        // fill the whole display
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        // Width and height are the default display's full size in pixels, so the content view
        // covers the screen and receives taps anywhere on it.
        this.setWidth(d.getWidth());
        this.setHeight(d.getHeight());

        setBackgroundDrawable(null);

        // A Handler built without a Looper argument binds to the Looper of the constructing
        // thread, so the toast must be created on the UI thread for the timed dismiss to run
        // there.
        handler = new ToastHandler(this);
        initListeners();
    }

    private void initListeners() {
        setFocusable(true);
        setTouchable(true);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);

        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Every key is consumed because the listener returns true for all of them; only
                // the release of the back key dismisses.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
                    dismissToast();
                return true;
            }
        });

        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissToast();
            }
        });

    }

    /**
     * Clearing the queue before dismiss() stops a pending timed message from later calling its
     * DismissCallback.
     */
    private void dismissToast() {
        handler.removeCallbacksAndMessages(null); // 从消息队列中移除所有消息
        dismiss();
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void show(View visiableView) {
        show(visiableView, null);
    }

    public void show(View visiableView, ToastHandler.DismissCallback dismissCallback) {
        showAtLocation(visiableView, Gravity.CENTER, 0, 0);

        if (duration > 0) {
            // Removing any earlier message 0 makes a repeated show() restart the timer instead of
            // queuing two dismissals; the earlier callback is dropped.
            handler.removeMessages(0);
            Message msg = handler.obtainMessage();
            msg.what = 0;
            msg.obj = dismissCallback;
            handler.sendMessageDelayed(msg, duration);
        }
    }

    public static class ToastHandler extends Handler {
        private WeakReference<MyToast> toastRef;

        public ToastHandler(MyToast toast) {
            toastRef = new WeakReference<MyToast>(toast);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyToast toast = toastRef.get();
            // The isShowing check skips both dismissal and callback when the toast was already
            // closed manually or has been collected.
            if (toast != null && toast.isShowing()) {
                toast.dismiss();
                DismissCallback dismissCallback = (DismissCallback) msg.obj;
                if (dismissCallback != null)
                    dismissCallback.onDismiss();
            }
        }

        public interface DismissCallback {
            void onDismiss();
        }
    }
}
