/*
 * Text field that uses the shared NewSafeKeyboardPopWindow in place of the system keyboard. The
 * setters only store the listeners and the keyboard type. On each finger lift, the field resets
 * the process-wide window and hands it this field, its context, its type and its listeners, then
 * asks it to show. Every instance drives the same window, so this per-touch rebinding keeps one
 * field's settings from carrying over into another.
 */
package com.mivaro.mobile.epa.kits.safekeyboard;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.R;

/**
 * 文本输入框
 * 
 */
@Deprecated
public class NewSafeEditText extends EditText {
    /**
     * 保存键盘信息
     */

    private NewSafeKeyboardPopWindow keyboardWindow;

    /**
     * 弹出框监听
     */
    private NewSafeKeyboardPopWindow.DismissListener dismissListener;
    /**
     * 键盘删除按键监听
     */
    private NewSafeKeyboard.DeleteListener        deleteListener;
    /**
     * 键盘点击确认按键监听
     */
    private NewSafeKeyboard.ConfirmListener       confirmListener;

    /**
     * Set from the myKeyboardType XML attribute; it stays 0 when that attribute is not given.
     */
    private int                   keyboardType = 0;                // 键盘类型

    public NewSafeEditText(Context context) {
        this(context, null);
    }

    public NewSafeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewSafeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NewSafeEditText);
            int count = array.getIndexCount();
            for (int i = 0; i < count; i++) {
                int attr = array.getIndex(i);
                if (attr == R.styleable.NewSafeEditText_myKeyboardType) {
                    setmKeyboardType(array.getInt(attr, 0x5));
                }
            }
            // A TypedArray must be recycled once it has been read so the framework can reuse it.
            array.recycle();

        }

        keyboardWindow = NewSafeKeyboardPopWindow.getInstance();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 强制隐藏键盘
        hideSoftInput();
        // Only the lift acts, but down and move events are still consumed by the return below,
        // which keeps EditText's own touch handling, such as cursor placement and the system
        // keyboard, from running.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Reset comes first so that the dismiss listener of whichever field used the window
            // last is dropped before this field's listeners are applied.
            keyboardWindow.reset();
            keyboardWindow.setContext(getContext());
            keyboardWindow.setKeyboardType(keyboardType);
            keyboardWindow.bindEditText(this);
            applyListeners();
            keyboardWindow.show(this, event);

        }
        return true;
    }

    /**
     * Only non-null listeners are pushed, so a field that never set one leaves the window's
     * current listener in place; for dismiss, that is the null left by reset.
     */
    private void applyListeners() {
        if (dismissListener != null) {
            keyboardWindow.setDismissListener(dismissListener);
        }
        if (confirmListener != null) {
            keyboardWindow.setConfirmListener(confirmListener);
        }
        if (deleteListener != null) {
            keyboardWindow.setDeleteListener(deleteListener);
        }
    }

    public void setmKeyboardType(int K) {
        this.keyboardType = K;
    }

    public void setOnPopWindowsDismissListener(NewSafeKeyboardPopWindow.DismissListener o) {
        this.dismissListener = o;
    }

    public void setOnConfirmClickedListener(NewSafeKeyboard.ConfirmListener d) {
        this.confirmListener = d;
    }

    public void setOnDeleteClickedListener(NewSafeKeyboard.DeleteListener e) {
        this.deleteListener = e;
    }

    public void hideSoftInput() {
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
