/*
 * Edit text that catches the back key before the input method handles it and reports the press to
 * an OnBackListener.
 */
package com.selterel.livecore.live.chatinput;

import android.content.Context;
import androidx.appcompat.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class BackEditText extends AppCompatEditText {

    /**
     * Optional; when it is null, back presses are still swallowed but no one is told.
     */
    private OnBackListener callback;

    public void setCallBack(OnBackListener callBack) {
        this.callback = callBack;
    }

    public BackEditText(Context context) {
        super(context);
    }

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        boolean result;
        // 如果按键为返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the ACTION_UP event calls back, so one press notifies once; the down event is
            // still consumed below, with or without a callback.
            if (callback != null && event.getAction() == KeyEvent.ACTION_UP) {
                callback.onBackPressed();
            }
            result = true;     // 则直接返回
        } else {
            // 其余的call super
            result = super.dispatchKeyEventPreIme(event);
        }
        return result;
    }

    /**
     * 返回键回调接口
     */
    public interface OnBackListener {
        void onBackPressed();
    }
}
