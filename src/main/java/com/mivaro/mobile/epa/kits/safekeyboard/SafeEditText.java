/*
 * EditText that works with a bound NewSafeKeyboard instead of the system keyboard. It registers
 * itself as its own focus, touch and key listener, holding any caller's focus listener aside and
 * calling it after its own work. A touch lift shows the safe keyboard when it is not up. Losing
 * focus posts a handler message that hides the keyboard, and the back key hides it directly, with
 * the UpDownListener told each time. Every touch event also moves the cursor to the end, takes
 * focus and hides the system keyboard.
 */
package com.mivaro.mobile.epa.kits.safekeyboard;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.AppContext;
import com.mivaro.mobile.epa.kits.common.ConfigFlags;
import com.mivaro.mobile.epa.kits.util.KitsLog;

/**
 * 自定义带有安全键盘的输入文本框
 * <p/>
 */
public class SafeEditText extends EditText implements View.OnFocusChangeListener, View.OnKeyListener, View
        .OnTouchListener {

    private View.OnFocusChangeListener focusListener;
    private NewSafeKeyboard keyboard;        // 安全键盘
    private UpDownListener             upDownListener;                   // 键盘弹出/收起监听
    /**
     * Message 1 hides the safe keyboard only if it is still marked as showing, then notifies
     * upDownListener; message 2 hides the system keyboard. The handler is tied to the Looper of
     * the thread that creates the view.
     */
    private Handler                    handler      = new Handler() {     // 键盘序列延迟放下的方法
                                                        @Override
                                                        public void handleMessage(Message msg) {
                                                            // 隐藏安全键盘
                                                            if ((keyboard != null && (1 == msg.what)) && keyboard.keyboardShowing) {
                                                                keyboard.hideKeyboard();

                                                                if (upDownListener != null) {
                                                                    upDownListener.onKeyboardHidden();
                                                                }
                                                            } else if (2 == msg.what) {
                                                                hideKeyboard();
                                                            }
                                                        }
                                                    };

    /**
     * Like the constructors taking attrs, this one calls setupListeners, so the focus, touch and
     * key callbacks are registered.
     */
    public SafeEditText(Context context) {
        super(context);
        setupListeners();
    }

    public SafeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    public SafeEditText(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        setupListeners();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) AppContext.getContext().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        KitsLog.debug("SafeEditText", "onFocusChange +hasFocus" + v.getId() + hasFocus);
        if (keyboard != null) {
            if (hasFocus) {
                // 取消待执行的收键盘任务
                handler.removeMessages(1);
                keyboard.focusLost = false;
            } else {
                // 通过handler收键盘
                handler.sendEmptyMessage(1);
                keyboard.focusLost = true;
            }
        }

        if (focusListener != null) {
            focusListener.onFocusChange(v, hasFocus);
        }
    }

    /**
     * 监听键盘返回键，点击隐藏键盘
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Returns true, consuming the back key, only when it hid the keyboard; otherwise the key
        // goes on to normal handling.
        if (keyboard != null && keyCode == KeyEvent.KEYCODE_BACK && keyboard.keyboardShowing) {
            keyboard.hideKeyboard();
            if (upDownListener != null) {
                upDownListener.onKeyboardHidden();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the framework go on to call onTouchEvent as well, so each event
        // passes through onTouchEvent twice.
        onTouchEvent(event);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        KitsLog.debug("SafeEditText", "editTextPhoneNo onTouchEvent");

        // With the safe keyboard turned off, the field behaves as a plain EditText.
        if (ConfigFlags.safeKeyboardDisabled) {
            return super.onTouchEvent(event);
        }

        // 处理触摸期间暂时禁用输入框，之后恢复
        setEnabled(false);
        setFocusable(false);
        setFocusableInTouchMode(false);

        // The base touch handling runs while the field is disabled, so this touch neither focuses
        // the field nor opens the system keyboard.
        boolean ret = super.onTouchEvent(event);

        setEnabled(true);
        setFocusable(true);
        setFocusableInTouchMode(true);

        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The keyboard is shown only when it is neither visible nor already marked as showing,
            // so a lift that comes while it is up does not show it again or repeat
            // onKeyboardShown.
            if (keyboard != null && !keyboard.isShown() && !keyboard.keyboardShowing) {
                keyboard.showKeyboard();
                KitsLog.debug("SafeEditText", "editTextPhoneNo mSafeKeyboard.showKeyboard()");
                // 通知键盘已弹出
                if (upDownListener != null) {
                    upDownListener.onKeyboardShown();
                }
            }
        }
        // These run on every event, not just the lift, so the cursor stays at the end and the
        // system keyboard is hidden again.
        this.setSelection(getText().length());
        requestFocus();
        hideKeyboard();
        return ret;
    }

    /**
     * 绑定安全键盘
     * <p/>
     */
    public void setBindNewSafeKeyboard(NewSafeKeyboard p) {
        // p must not be null; the keyboard is told to type into this field.
        keyboard = p;
        keyboard.setBindedEditText(this);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        focusListener = l;
    }

    /**
     * 初始化监听器
     */
    private void setupListeners() {
        super.setOnFocusChangeListener(this);
        super.setOnTouchListener(this);
        super.setOnKeyListener(this);
    }

    /**
     * 键盘弹出/收起监听
     * <p/>
     */
    public void setUpDownListener(UpDownListener uDListener) {
        upDownListener = uDListener;
    }


    public interface UpDownListener {

        /**
         * 键盘已经显示
         */
        void onKeyboardShown();

        /**
         * 键盘已隐藏
         */
        void onKeyboardHidden();
    }
}
