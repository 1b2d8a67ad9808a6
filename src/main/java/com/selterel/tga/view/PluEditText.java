/*
 * An EditText that offers the back key to a SoftInputListener before the input method handles it.
 * On the back key's ACTION_DOWN, the listener is called with true and its return value becomes the
 * result, so returning true stops the event there. Without a listener, and for other keys or the
 * back release, normal handling applies.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class PluEditText extends EditText {
    private SoftInputListener softInputListener;

    public PluEditText(Context context) {
        super(context);
    }

    public PluEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PluEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // 输入法隐藏事件的传递
        if (softInputListener != null) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                return softInputListener.onSoftInputChanged(true);
            }
        }

        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnSoftInputListener(SoftInputListener listener) {
        softInputListener = listener;
    }
}
