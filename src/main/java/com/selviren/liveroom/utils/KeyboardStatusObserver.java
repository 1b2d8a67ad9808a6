package com.selviren.liveroom.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a root view's visible height to tell when the soft keyboard opens (with its height) or
 * closes. A height change of more than a quarter of the root view counts as the keyboard.
 */
public class KeyboardStatusObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnKeyboardStatusListener {
        void onKeyboardOpen(int keyboardHeight);

        void onKeyboardClose();
    }

    private View rootView;
    private OnKeyboardStatusListener listener;
    private boolean open;

    public KeyboardStatusObserver(View rootView) {
        this.rootView = rootView;
        if (rootView != null) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    public void setOnKeyboardStatusListener(OnKeyboardStatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        if (rootView == null) {
            return;
        }
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int total = rootView.getRootView().getHeight();
        int keyboardHeight = total - visible.bottom;
        boolean nowOpen = keyboardHeight > total / 4;
        if (nowOpen != open) {
            open = nowOpen;
            if (listener != null) {
                if (nowOpen) {
                    listener.onKeyboardOpen(keyboardHeight);
                } else {
                    listener.onKeyboardClose();
                }
            }
        } else if (nowOpen && listener != null) {
            listener.onKeyboardOpen(keyboardHeight);
        }
    }

    public void release() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        rootView = null;
        listener = null;
    }
}
